/*
 * Models a contacts reply: a code and a message, plus departments that each hold their employees.
 * The reply carries two separate Department lists, list and department. getList creates an empty
 * list when list is null, while getDepartment can return null. Department and Employee are nested
 * static classes, and all three types are Serializable, so the whole tree can be serialized as
 * one. Several Employee getters return "" instead of null, so display code can use the result
 * directly.
 */
package com.nordevex.weijsw.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Contacts implements Serializable {

    /**
     * 消息
     */
    private String message;
    /**
     * 服务器提示码
     */
    private int code;

    /**
     * 部门列表
     */
    private ArrayList<Department> list;
    /**
     * department is a second list, kept apart from list. It has no setter, and getDepartment does
     * not replace null with an empty list.
     */
    private ArrayList<Department> department;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    /**
     * When list is null, an empty list is created and stored on the first call. Later calls return
     * that same instance, so items a caller adds to it stay in this object.
     */
    public ArrayList<Department> getList() {
        if (list == null)
            list = new ArrayList<Department>();
        return list;
    }

    public ArrayList<Department> getDepartment() {
        return department;
    }

    public void setList(ArrayList<Department> list) {
        this.list = list;
    }

    /**
     * One department: its id, name, contact fields, employees and a selection flag.
     */
    public static class Department implements Serializable {

        private String departmentid;
        /**部门名*/
        private String name;
        /**部门联系人*/
        private String contacts;
        private String contactsnumber;
        private ArrayList<Employee> employee;
        /**
         * ischeck starts as false and changes only through setIscheck.
         */
        private boolean ischeck;

        public Department() {
        }

        /**
         * This constructor sets only name and employees, so departmentid, contacts and
         * contactsnumber stay null.
         */
        public Department(String name, ArrayList<Employee> employee) {
            this.name = name;
            this.employee = employee;
        }

        /**
         * Sets only the employees; name is null, so toString returns null for this department.
         */
        public Department(ArrayList<Employee> employee) {

            this.employee = employee;
        }

        public String getDepartmentid() {
            return departmentid;
        }

        public String getName() {
            return name;
        }

        public String getContacts() {
            return contacts;
        }

        public String getContactsnumber() {
            return contactsnumber;
        }

        public boolean ischeck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        /**
         * A null employee list, whether passed to a constructor or set through setEmployee,
         * becomes a stored empty list on the first read here.
         */
        public ArrayList<Employee> getEmployee() {

            if (employee == null)
                employee = new ArrayList<Employee>();
            return employee;
        }

        public void setEmployee(ArrayList<Employee> employee) {
            this.employee = employee;
        }

        /**
         * Returns the raw name field rather than a defaulted value, so the result is null when no
         * name is set.
         */
        @Override
        public String toString() {
            return getName();
        }

        /**员工*/
        public static class Employee implements Serializable {

            /**
             * The id, departmentid and groupid fields have getters but no setters in this class.
             */
            private String id;
            private String departmentid;
            private String groupid;
            /**员工姓名*/
            private String name;
            private String username;
            /**电话号码*/
            private String phone;
            /**员工头像*/
            private String imgsrc;
            /**员工邮箱*/
            private String email;
            private String number;
            private String shopid;
            private String sex;
            /**生日*/
            private String birthday;
            /**地址*/
            private String address;
            /**身份证号*/
            private String cardnumber;
            /**
             * select, uuid and sign can be read but not set through this class.
             */
            private String select;
            private String uuid;
            private String sign;
            /**部门名称*/
            private String departmentName;
            /**当前部门联系人*/
            private String contactsnumber;
            /**
             * photoResId is 0 until setPhotoResId is called.
             */
            private int photoResId;
            private String sortLetters;
            /**登录时间*/
            private long loginTime;

            public Employee() {
            }

            public Employee(String name, String id) {
                this.name = name;
                this.id = id;
            }

            public String getSign() {
                return sign;
            }

            public String getUuid() {
                return uuid;
            }

            public String getSelect() {
                return select;
            }

            public String getId() {
                return id;
            }

            public String getDepartmentid() {
                return departmentid;
            }

            public String getPhone() {
                return phone;
            }

            public String getEmail() {
                return email;
            }

            public String getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
            }

            /**
             * A null name becomes "", so this getter and toString never return null.
             */
            public String getName() {
                if (name == null)
                    return "";
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNumber() {
                return number;
            }

            public String getShopid() {
                return shopid;
            }

            public int getPhotoResId() {
                return photoResId;
            }

            public void setPhotoResId(int photoResId) {
                this.photoResId = photoResId;
            }

            public String getSortLetters() {
                return sortLetters;
            }

            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }

            public String getContactsnumber() {
                return contactsnumber;
            }

            public void setContactsnumber(String contactsnumber) {
                this.contactsnumber = contactsnumber;
            }

            /**
             * A null departmentName is returned as "".
             */
            public String getDepartmentName() {
                if (departmentName == null)
                    return "";
                return departmentName;
            }

            /**
             * A null imgsrc is returned as "".
             */
            public String getImgsrc() {
                if (imgsrc == null)
                    return "";
                return imgsrc;
            }

            public void setImgsrc(String imgsrc) {
                this.imgsrc = imgsrc;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getGroupid() {
                return groupid;
            }

            public String getAddress() {
                return address;
            }

            public String getCardnumber() {
                return cardnumber;
            }

            public String getUsername() {
                return username;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCardnumber(String cardnumber) {
                this.cardnumber = cardnumber;
            }

            public long getLoginTime() {
                return loginTime;
            }

            public void setLoginTime(long loginTime) {
                this.loginTime = loginTime;
            }

            /**
             * Delegates to getName, so a missing name gives "" here, while Department.toString
             * gives null in the same case.
             */
            @Override
            public String toString() {
                return getName();
            }
        }

    }

}
