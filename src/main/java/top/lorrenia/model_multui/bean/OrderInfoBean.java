/*
 * Public-field order record; ids, status, areaId and type are nullable Long, while money, counts,
 * times and every other field stay as unparsed String.
 */
package top.lorrenia.model_multui.bean;

public class OrderInfoBean {
    public Long infoId;
    public String areaTip;
    public String areaContent;
    public String createTime;
    public Long status;
    public String fromInfo;
    public String serverUser;
    public String serverNickName;
    public String serverPhone;
    public String selWeight;
    public String nickName;
    public Long areaId;
    public String userId;
    public String phone;
    public String nums;
    public String needMoney;
    public String fromWhere;
    public String sendDay;
    public String remake;
    public String kuaidinum;
    public String pics;
    public Long type;

}
