/*
 * Holds one feedback category: its name, a list of SuggestInfo entries, a tip message and
 * placeholder text. It can be written to and rebuilt from a Parcel.
 */
package com.fentezo.hagotv.settings;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SuggestClassify implements Parcelable {
	/**
	 * 意见反馈的内容分类
	 * 
	 */
	private String superClassify = "";
	/**
	 * 意见反馈的内容分类的提示
	 */
	private ArrayList<SuggestInfo> mClassify = new ArrayList<SuggestInfo>();
	/**
	 * 意见反馈的内容的提示语
	 */
	private String messageTips = "";
	/**
	 * 占位符
	 */
	private String placeholder = "";

	/**
	 * Fields are read in the order writeToParcel writes them. A null parcel keeps every default.
	 */
	public SuggestClassify(Parcel in) {

		if (in != null) {
			superClassify = in.readString();
			// Fills the empty list from the field initializer with SuggestInfo items rebuilt
			// through SuggestInfo.CREATOR.
			in.readTypedList(mClassify, SuggestInfo.CREATOR);
			messageTips = in.readString();
			placeholder = in.readString();
		}
	}


	public SuggestClassify(String superClassify, String messageTips,
                           ArrayList<SuggestInfo> mClassify, String placeholder) {
		super();
		this.superClassify = superClassify;
		// Parameters put messageTips before the list. The list is stored by reference, not copied,
		// so later changes by the caller or through getmClassify are seen by both.
		this.mClassify = mClassify;
		this.messageTips = messageTips;
		this.placeholder = placeholder;
	}
	public String getSuperClassify() {
		return superClassify;
	}
	public String getSuperMessageTips() {
		return messageTips;
	}

	public ArrayList<SuggestInfo> getmClassify() {
		return mClassify;
	}

	public String getPlaceholder() {
		return placeholder;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in the Parcel constructor; reordering either
		// side mixes the fields up.
		dest.writeString(this.superClassify);
		dest.writeTypedList(this.mClassify);
		dest.writeString(this.messageTips);
		dest.writeString(this.placeholder);
	}
	
	/**
	 * Parcel uses this to rebuild single instances and arrays when reading a SuggestClassify back.
	 */
	public static final Creator<SuggestClassify> CREATOR = new Creator<SuggestClassify>() {

		@Override
		public SuggestClassify createFromParcel(Parcel source) {
			return new SuggestClassify(source);
		}

		@Override
		public SuggestClassify[] newArray(int size) {
			return new SuggestClassify[size];
		}
	};
	
	
	
}
