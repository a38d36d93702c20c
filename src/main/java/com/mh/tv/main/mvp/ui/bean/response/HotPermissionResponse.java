package com.mh.tv.main.mvp.ui.bean.response;

/**
 * Hot-viewing right of the user: days left (0 or less is expired), end time and invite rules.
 */
public class HotPermissionResponse {
    private int restDays;
    private long expireTime;
    private int inviteNum;
    private TvHotConfVo tvHotConfVo;

    public int getRestDays() {
        return restDays;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public TvHotConfVo getTvHotConfVo() {
        return tvHotConfVo;
    }

    /**
     * Invite rules: free days of a new user, invites per step and the most invites counted.
     */
    public static class TvHotConfVo {
        private int newUserNum;
        private int inviteNum;
        private int maxNum;

        public int getNewUserNum() {
            return newUserNum;
        }

        public int getInviteNum() {
            return inviteNum;
        }

        public int getMaxNum() {
            return maxNum;
        }
    }
}
