/*
 * Response of the event log upload, read by MobclickDelegate.uploadLog.
 */
package com.mh.tv.main.utility.mobclick.eventBean;

import com.mh.tv.main.mvp.ui.bean.response.BaseResponse;

public class CommonLogResponse extends BaseResponse<String> {

}
