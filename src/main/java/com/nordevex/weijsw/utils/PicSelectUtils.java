package com.nordevex.weijsw.utils;

import android.app.Activity;

import com.nordevex.weijsw.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * @description: 选择图片
 */
public class PicSelectUtils {

    /**
     * 从相册选择图片
     *
     * @param CODE         请求码
     * @param num          最多选择张数
     * @param enableCrop   是否裁剪
     * @param isCompress   是否可以压缩
     */
    public static void selectSingle(Activity context, int CODE, boolean enableCrop, int num, boolean isCompress, List<LocalMedia> selectList) {
        // 进入相册
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                // 主题样式设置
                .theme(R.style.picture_white_style)
                // 最大选择张数
                .maxSelectNum(num)
                // 最小选择张数
                .minSelectNum(0)
                // 每行显示个数
                .imageSpanCount(3)
                // PictureConfig.SINGLE 或者 PictureConfig.MULTIPLE
                .selectionMode(num == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                // 是否可预览图片
                .previewImage(false)
                // 是否可预览视频
                .previewVideo(false)
                .enablePreviewAudio(false)
                // 是否显示拍照按钮
                .isCamera(true)
                .imageFormat(".png")
                // 图片列表点击 缩放效果
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                // 裁剪功能需将 enableCrop(true)
                .enableCrop(enableCrop)
                // 是否压缩
                .compress(isCompress)
                // 是否隐藏底部容器
                .hideBottomControls(false)
                // 是否显示gif图片
                .isGif(false)
                // 已选择的图片
                .selectionMedia(selectList)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                // 开启点击声音
                .openClickSound(false)
                // 小于100kb的图片不压缩
                .minimumCompressSize(100)
                // 返回图片list true 是异步返回，false 是同步返回
                .synOrAsy(true)
                // 裁剪比例
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                // 结果回调onActivityResult code
                .forResult(CODE);
    }

    /**
     * 拍照获取图片
     *
     * @param CODE         请求码
     * @param num          最多选择张数
     * @param enableCrop   是否裁剪
     * @param isCompress   是否可以压缩
     */
    public static void openCamera(Activity context, int CODE, boolean enableCrop, int num, boolean isCompress, List<LocalMedia> selectList) {
        // 相机
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                // 主题样式设置
                .theme(R.style.picture_white_style)
                // 最大选择张数
                .maxSelectNum(num)
                // 最小选择张数
                .minSelectNum(0)
                // 每行显示个数
                .imageSpanCount(3)
                // PictureConfig.SINGLE 或者 PictureConfig.MULTIPLE
                .selectionMode(num == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                // 是否可预览图片
                .previewImage(false)
                // 是否可预览视频
                .previewVideo(false)
                .enablePreviewAudio(false)
                // 是否显示拍照按钮
                .isCamera(true)
                .imageFormat(".png")
                // 图片列表点击 缩放效果
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                // 裁剪功能需将 enableCrop(true)
                .enableCrop(enableCrop)
                // 是否压缩
                .compress(isCompress)
                // 是否隐藏底部容器
                .hideBottomControls(false)
                // 是否显示gif图片
                .isGif(false)
                // 已选择的图片
                .selectionMedia(selectList)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                // 开启点击声音
                .openClickSound(false)
                // 小于100kb的图片不压缩
                .minimumCompressSize(100)
                // 返回图片list true 是异步返回，false 是同步返回
                .synOrAsy(true)
                // 裁剪比例
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                // 结果回调onActivityResult code
                .forResult(CODE);
    }


}
