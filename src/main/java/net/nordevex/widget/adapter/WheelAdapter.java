package net.nordevex.widget.adapter;

/**
 * Adapter interface
 * 
 */
public interface WheelAdapter<T>
{
    /**
     * Gets items count
     * 
     * @return 返回数据集合长度
     */
    public int getItemsCount();

    /**
     * 返回指定的数据集合
     * 
     * @param index
     *            数据集合index
     * 
     * @return 数据集合
     */
    public T getItem(int index);

    /**
     * 获取指定数据的索引值.如果存在就返回，不存在返回-1.
     * 
     * @param o
     *            需要查找的数据对象
     * 
     * @return 返回索引值
     */
    public int indexOf(T o);

}
