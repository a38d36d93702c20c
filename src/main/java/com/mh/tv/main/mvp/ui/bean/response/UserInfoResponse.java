/*
 * Holds the signed-in user's profile, quotas and tokens, and can be flattened into a Parcel and
 * rebuilt from one. Several getters are null-safe for display: the country code and nickname fall
 * back to an empty string, and gender falls back to fixed words. writeToParcel and the parcel
 * constructor must keep the same field order and types, with the boolean invitation sent as one
 * byte and authIdList as a generic list. addMoney is the only method that changes a value by
 * arithmetic instead of replacing it.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录用户信息
 */
public class UserInfoResponse implements Parcelable{

    private String avatarUrl; // 头像
    private int barrageNum;//可发送弹幕数
    private int begVideoNum;//可求片数
    private int canCacheNum;//可缓存次数
    private int cancelAdNum;
    private String cellphone;
    private String countryCode;//国家区号
    private String email;//邮箱
    private String gender;// 性别
    private boolean invitation;//是否能填写邀请码
    private String invitationCode;//个人邀请码
    private int level;// 等级
    private int levelScore;// 经验值
    /**
     * Replaced by setMoney or accumulated by addMoney; it is an int, so a sum past
     * Integer.MAX_VALUE wraps around to a negative value.
     */
    private int money;
    private String nickName;// 昵称
    private int packageId;//会员包id
    private int restCacheNum;//剩余缓存次数
    private int score;//积分
    private String token;
    /**
     * The only long field, parcelled with writeLong and readLong so all 64 bits survive.
     */
    private long userId;
    private int userType; // 登录方式
    /**
     * May be null before it is set, but after a parcel round trip it is never null, because the
     * constructor starts from an empty list.
     */
    private List<Integer> authIdList;
    private String loginToken;

    public UserInfoResponse() {
    }

    public String getCountryCode() {
        // Returns "" instead of null so callers can concatenate or compare without a check; the
        // stored field itself stays null.
        return countryCode == null ? "" : countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getCanCacheNum() {
        return canCacheNum;
    }

    public void setCanCacheNum(int canCacheNum) {
        this.canCacheNum = canCacheNum;
    }

    public int getRestCacheNum() {
        return restCacheNum;
    }

    public void setRestCacheNum(int restCacheNum) {
        this.restCacheNum = restCacheNum;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public List<Integer> getAuthIdList() {
        return authIdList;
    }

    public void setAuthIdList(List<Integer> authIdList) {
        this.authIdList = authIdList;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevelScore() {
        return levelScore;
    }

    public void setLevelScore(int levelScore) {
        this.levelScore = levelScore;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        // Returns the stored code unchanged unless it is null or empty, in which case it gives the
        // fixed word for unknown; no code is turned into a readable word here.
        return gender == null || gender.equals("") ? "未知" : gender;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getGenderWord(){
        // Maps the code to a display word: null or empty gives the not-set word, exactly "A" gives
        // the male word, and every other value, including "a" or "B", gives the female word,
        // because equals is case-sensitive.
        return gender == null || gender.equals("") ? "未设置" : gender.equals("A")? "男" : "女";
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getBegVideoNum() {
        return begVideoNum;
    }

    public void setBegVideoNum(int begVideoNum) {
        this.begVideoNum = begVideoNum;
    }

    public int getBarrageNum() {
        return barrageNum;
    }

    public void setBarrageNum(int barrageNum) {
        this.barrageNum = barrageNum;
    }

    public int getCancelAdNum() {
        return cancelAdNum;
    }

    public void setCancelAdNum(int cancelAdNum) {
        this.cancelAdNum = cancelAdNum;
    }

    public boolean isInvitation() {
        return invitation;
    }

    public void setInvitation(boolean invitation) {
        this.invitation = invitation;
    }

    public void addMoney(int money){
        // Adds a signed delta to the balance with no bound check, so a negative argument
        // subtracts: 5 plus -8 leaves -3.
        this.money += money;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(avatarUrl);
        parcel.writeInt(barrageNum);
        parcel.writeInt(begVideoNum);
        parcel.writeInt(canCacheNum);
        parcel.writeInt(cancelAdNum);
        parcel.writeString(cellphone);
        parcel.writeString(countryCode);
        parcel.writeString(email);
        parcel.writeString(gender);
        // Stores invitation as one byte, 1 for true and 0 for false; the constructor treats any
        // non-zero byte as true.
        parcel.writeByte(invitation ? (byte) 1 : (byte) 0);
        parcel.writeString(invitationCode);
        parcel.writeInt(level);
        parcel.writeInt(levelScore);
        parcel.writeInt(money);
        parcel.writeString(nickName);
        parcel.writeInt(packageId);
        parcel.writeInt(restCacheNum);
        parcel.writeInt(score);
        parcel.writeString(token);
        parcel.writeLong(userId);
        parcel.writeInt(userType);
        // writeList writes the length and then each element with a type tag; a null list is
        // written as length -1.
        parcel.writeList(authIdList);
        parcel.writeString(loginToken);
    }

    /**
     * Reads each value in the same order and with the same type as writeToParcel, so a new field
     * has to be inserted at the same place in both methods.
     */
    protected UserInfoResponse(Parcel in) {
        this.avatarUrl = in.readString();
        this.barrageNum = in.readInt();
        this.begVideoNum = in.readInt();
        this.canCacheNum = in.readInt();
        this.cancelAdNum = in.readInt();
        this.cellphone = in.readString();
        this.countryCode = in.readString();
        this.email = in.readString();
        this.gender = in.readString();
        this.invitation = in.readByte() != 0;
        this.invitationCode = in.readString();
        this.level = in.readInt();
        this.levelScore = in.readInt();
        this.money = in.readInt();
        this.nickName = in.readString();
        this.packageId = in.readInt();
        this.restCacheNum = in.readInt();
        this.score = in.readInt();
        this.token = in.readString();
        this.userId = in.readLong();
        this.userType = in.readInt();
        // readList fills an existing list in place, so one is created first; a stored length of -1
        // adds nothing and leaves the field empty rather than null.
        this.authIdList = new ArrayList<>();
        in.readList(authIdList, Integer.class.getClassLoader());
        this.loginToken = in.readString();
    }

    /**
     * Static creator that Parcel uses to reach the protected parcel constructor and to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<UserInfoResponse> CREATOR = new Parcelable.Creator<UserInfoResponse>() {
        @Override
        public UserInfoResponse createFromParcel(Parcel parcel) {
            return new UserInfoResponse(parcel);
        }

        @Override
        public UserInfoResponse[] newArray(int i) {
            return new UserInfoResponse[i];
        }
    };
}
