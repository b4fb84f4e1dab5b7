/*
 * Holds an address-list response made of a status code, a message and a list of Address entries,
 * each of which can carry a nested list of AddressSelect options. Every String getter turns null
 * into an empty string and every list getter turns null into a new empty list, so a partly filled
 * response can be read without null checks. Address and AddressSelect also have setters, so
 * entries can be built or edited locally as well as read from a response.
 */
package com.nordevex.weijsw.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressBean implements Serializable {
    /**
     * code : 1
     * message : 获取地址列表成功
     * data  : [{"isdefault":"1"}]
     */

    private int code;
    private String message;
    /**
     * Null when the response has no data key; getData then returns a fresh list that is not
     * stored, so adding to it leaves this bean unchanged and the next call returns another empty
     * list.
     */
    private ArrayList<Address> data;

    public ArrayList<Address> getData() {
        return data == null?new ArrayList<>():data;
    }




    public int getCode() {
        return code;
    }



    public String getMessage() {
        return message==null?"":message;
    }

    /**
     * One address entry holding two groups of fields: name, phone and addressinfo with the area
     * fields id, areaname, arealevel, areacode, selectid and typename, and the province, city and
     * district codes with their _text labels, the accept_ fields, address_id and full_address. No
     * getter combines one group with the other.
     */
    public static class Address implements Serializable{
        /**
         * isdefault : 1
         */

        private String name;
        private String phone;
        private String addressinfo;
        /**
         * isdefault and is_default are separate ints with their own getters and setters, so
         * setting one does not change the other; both read 0 when absent.
         */
        private int isdefault;
        /**
         * isexpend is not part of the sample data, reads 0 when absent and changes only through
         * setIsexpend.
         */
        private int isexpend;
        private int is_default;
        /**
         * Null until set or filled; getAddressList then returns a new empty list on each call, so
         * items added to that list are lost unless it is first passed to setAddressList.
         */
        private ArrayList<AddressSelect> addressList;

        private String id;
        private String areaname;
        private String arealevel;
        private String areacode;
        private String selectid;
        private String typename;

        private String province;
        private String province_text;
        private String city;
        private String city_text;
        private String district;
        private String district_text;
        private String accept_person;
        private String accept_phone;
        private String accept_desc;
        private String address_id;
        private String full_address;

        /**
         * full_address is returned as sent; it is not built from the province, city, district and
         * detail fields.
         */
        public String getFull_address() {
            return full_address==null?"":full_address;
        }

        public String getDistrict_text() {
            return district_text==null?"":district_text;
        }

        public String getDistrict() {
            return district==null?"":district;
        }

        public String getAddress_id() {
            return address_id==null?"":address_id;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public String getAccept_person() {
            return accept_person==null?"":accept_person;
        }

        public String getAccept_phone() {
            return accept_phone==null?"":accept_phone;
        }

        public String getProvince() {
            return province==null?"":province;
        }

        public String getProvince_text() {
            return province_text==null?"":province_text;
        }

        public String getCity() {
            return city==null?"":city;
        }

        public String getCity_text() {
            return city_text==null?"":city_text;
        }

        public String getAccept_desc() {
            return accept_desc==null?"":accept_desc;
        }

        public int getIs_default() {
            return is_default;
        }

        public String getTypename() {
            return typename==null?"":typename;
        }

        public String getId() {
            return id==null?"":id;
        }

        public String getAreaname() {
            return areaname==null?"":areaname;
        }

        public String getArealevel() {
            return arealevel==null?"":arealevel;
        }

        public String getAreacode() {
            return areacode==null?"":areacode;
        }

        public String getSelectid() {
            return selectid==null?"":selectid;
        }

        public int getIsexpend() {
            return isexpend;
        }

        public void setIsexpend(int isexpend) {
            this.isexpend = isexpend;
        }

        public String getName() {
            return name==null?"":name;
        }

        public String getPhone() {
            return phone==null?"":phone;
        }

        public String getAddressinfo() {
            return addressinfo==null?"":addressinfo;
        }

        public int getIsdefault() {
            return isdefault;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAddressinfo(String addressinfo) {
            this.addressinfo = addressinfo;
        }

        public void setIsdefault(int isdefault) {
            this.isdefault = isdefault;
        }

        public void setAddressList(ArrayList<AddressSelect> addressList) {
            this.addressList = addressList;
        }

        public ArrayList<AddressSelect> getAddressList() {
            return addressList==null?new ArrayList<>():addressList;
        }

        /**
         * A selectable option holding only a name and an id; both getters return an empty string
         * for null, so an unset option has an id of empty text rather than null.
         */
        public static class AddressSelect implements Serializable{
            private String name;

            private String id;

            public String getName() {
                return name==null?"":name;
            }

            public String getId() {
                return id==null?"":id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }

}
