/*
 * Declares the feedback operations: loading the categories, reading the loaded list, sending
 * feedback under a category with or without log-upload ids, and holding the chosen category.
 */
package com.fentezo.hagotv.settings;

import android.content.Context;

import java.util.ArrayList;

/**
 * 用于处理业务Suggest数据的接口。
 */
public interface ISuggestCore {
	public void getFeedbackClassify(Context context);
	
	public void sendFeedback(Context context, String classify, String content);
	
	public ArrayList<SuggestClassify> getOnFeedbackClassify();
	
	public void sendNewLogUploadFeedback(Context context, String classify, String content, String cid, String qaid);
	
	public void setCurrentSuggestClassify(SuggestClassify currentSuggestClassify);
	public SuggestClassify getCurrentSuggestClassify();
}
