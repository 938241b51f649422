/*
 * Fragment for the detailed step of a suggestion flow. It inflates a form with a content box, a
 * contact box, a single photo slot and a commit button. The content watcher keeps the character
 * counter and the commit button's enabled state in step with the text. Photo listeners start
 * picker or preview activities with request codes 2010 and 3000, and onActivityResult writes their
 * results back into photoPaths, which refreshPhotoPreview draws from. When commit is pressed, the
 * classify prefix, the cleaned text and, in contact-required mode, the contact are checked and
 * joined into one '#'-separated string.
 */
package com.fentezo.hagotv.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentezo.hagotv.settings.photopick.PhotoUploadPreviewActivity;
import com.fentezo.hagotv.settings.utils.EmojiChecker;
import com.fentezo.hagotv.settings.utils.PictureTakerLauncher;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import com.yy.mobile.framework.platform.dialog.datetimepicker.DatePickerDialog;
import com.yy.mobile.framework.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import tv.athena.klog.api.KLog;
import tv.athena.util.TimeUtils;

public class SuggestClassifyDetailedFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {
    private static final String TAG = SuggestClassifyDetailedFragment.class.getSimpleName();

    /**
     * Bundle key under which onSaveInstanceState stores checkBoxPosition and onCreate reads it
     * back.
     */
    private static final String SUGGEST_CLASSIFYDETAILED_CHECKBOXPOSITION = "SUGGEST_CLASSIFYDETAILED_CHECKBOXPOSITION";
    private View footView;
    private EditText contentEdit;
    private TextView commitView;
    private EditText contactEdit;
    private View photoLimitTip;
    private View addPhotoView;
    private View removePhotoView;
    private View imageContainer;
    private ImageView photoPreview;
    private View fragmentContainer;//用于触摸时隐藏键盘
    /**
     * Selected photo paths, shared by the picker, preview and remove handlers; only index 0 is
     * ever drawn or read as the preview and file path.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Stays -1 unless a saved state restores another value; the value is saved and restored but
     * not read anywhere else in this class.
     */
    private int checkBoxPosition = -1;
    private SuggestClassify classify;
    /**
     * Set once in onCreateView; the commit handler goes past its checks only when this is
     * non-empty.
     */
    private String timeStamp;
    /**
     * Copied from the hosting SuggestActivity in onCreateView; it switches the contact hint, the
     * photo limit (10 instead of 1) and the extra emoji and contact checks on commit.
     */
    private Boolean contactRequired = false;
    private TextView textCountView;
    private SuggestActivity.IKeyInterface keyInterface;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the length from the EditText itself, not from s, so the counter always shows
            // the full current text length.
            updateTextCount(contentEdit.getText().toString().length());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };

    private View.OnClickListener addPhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openPhotoPicker();
        }
    };

    private View.OnClickListener previewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no photo there is nothing to preview, so tapping the empty preview acts like
            // the add button.
            if (photoPaths.isEmpty()) {
                openPhotoPicker();
                return;
            }
            Intent intent = new Intent(getActivity(), PhotoUploadPreviewActivity.class);
            intent.putExtra("params_with_back_nav", true);
            intent.putExtra("params_preview_photos", photoPaths);
            // 5 * 1024 * 1024 = 5,242,880 bytes, the same size limit that openPhotoPicker passes.
            intent.putExtra("params_picture_max_size", 5 * 1024 * 1024);
            intent.putExtra("params_preview_position", 0);
            // Request code 3000 is routed back to this fragment's onActivityResult, which replaces
            // photoPaths with the preview's returned list.
            getActivity().startActivityFromFragment(SuggestClassifyDetailedFragment.this, intent, 3000);
        }
    };

    private View.OnClickListener removePhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            photoPaths.clear();
            refreshPhotoPreview(photoPaths);
            // The limit tip is shown only while no photo is selected, matching what
            // refreshPhotoPreview shows.
            photoLimitTip.setVisibility(photoPaths.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Builds "#superClassify#text" or just "text", optionally followed by "#contact". For example,
     * superClassify "Bug" and text "a\nb#c" become "#Bug#a b c". Any failed check shows a toast
     * and returns before the button is disabled.
     */
    private View.OnClickListener commitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // contentEdit is null before onCreateView, and getActivity() is used below, so both
            // must be valid before going on.
            if (contentEdit == null || !checkActivityValid()) {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // Stays true when there is no superClassify, so an unclassified suggestion must pass
            // the same 1 to 200 length check as the literal "其他问题" category.
            boolean isOther = true;
            if (classify != null && classify.getSuperClassify() != null && classify.getSuperClassify().length() > 0) {
                String superClassify = classify.getSuperClassify();
                isOther = "其他问题".equals(superClassify);
                // '#' serves as the field separator, which is why '#' characters in the user text
                // and contact are replaced with spaces below.
                stringBuilder.append('#').append(superClassify).append('#');

            }
            // trim() never returns null, so the null checks on suggest_txt below never fire.
            String suggest_txt = contentEdit.getText().toString().trim();
            KLog.debug(getActivity().toString(), "suggest_txt =" + (suggest_txt == null ? "null" : suggest_txt));

            if (!TextUtils.isEmpty(suggest_txt) && suggest_txt != null) {//将意见中换行的部分去掉
                suggest_txt = suggest_txt.replace('\r', ' ');
                suggest_txt = suggest_txt.replace('\n', ' ');
            }


            // A non-empty builder means a superClassify prefix was added; the length check then
            // applies only when that category is "其他问题".
            if (!TextUtils.isEmpty(stringBuilder)) {

                if (isOther) {
                    if (suggest_txt == null || suggest_txt.length() < 1) {
                        toast(getString(R.string.str_input_exceed_min));
                        return;
                    } else if (suggest_txt != null && suggest_txt.length() > 200) {
                        toast(getString(R.string.str_input_exceed_max));
                        return;
                    }
                }
                if (!TextUtils.isEmpty(suggest_txt) && suggest_txt != null) {

                    // Replacing '#' keeps the user's text from adding extra separators; empty text
                    // is simply left off, giving "#Bug#".
                    suggest_txt = suggest_txt.replace('#', ' ');

                    stringBuilder.append(suggest_txt);

                }
            } else {

                if (isOther) {
                    if (suggest_txt == null || suggest_txt.length() < 1) {
                        toast(getString(R.string.str_input_exceed_min));
                        return;
                    } else if (suggest_txt != null && suggest_txt.length() > 200) {
                        toast(getString(R.string.str_input_exceed_max));
                        return;
                    }
                }
                // Without a prefix, isOther is always true, so empty or over-200 text has already
                // returned and the text here is 1 to 200 characters long.
                suggest_txt = suggest_txt.replace('#', ' ');
                stringBuilder.append(suggest_txt);

            }


            String contact = contactEdit.getText().toString().trim();
            // Contact is optional in length terms: empty passes, otherwise it must be 5 to 50
            // characters after trimming (a 4-character contact is rejected).
            if (!TextUtils.isEmpty(contact) && contact.length() < 5) {
                toast(getString(R.string.str_feedback_input_exceed_min, 5));
                return;
            } else if (!TextUtils.isEmpty(contact) && contact.length() > 50) {
                toast(getString(R.string.str_feedback_input_exceed_max, 50));
                return;
            }

            // In contact-required mode the text is also rejected if it contains emoji, and an
            // empty contact ends the commit silently, without a toast.
            if (contactRequired) {
                // 检查是否为emoji表情
                if (EmojiChecker.containsEmoji(suggest_txt)) {
                    toast("请不要输入emoji表情，避免影响传输");
                    return;
                }

                if (TextUtils.isEmpty(contact)) {
                    return;
                }

                // The same '#' replacement as the text, so that "#contact" stays one field.
                String contact_replace = contact.replace("#", " ");
                stringBuilder.append('#');
                stringBuilder.append(contact_replace);

            }



            KLog.debug(getActivity().toString(), "suggest_stringBuilder =" + stringBuilder.toString());

            // The button is disabled only after every check passes; onResume and onDestroyView set
            // it clickable again.
            if (commitView != null) {
                commitView.setEnabled(false);
                commitView.setClickable(false);
            }


            if (timeStamp != null && !timeStamp.equals("")) {
                String photoFilePath = "";
                if (!photoPaths.isEmpty()) {
                    photoFilePath = photoPaths.get(0);
                }
                // The hosting activity is closed here only in the normal mode; in contact-required
                // mode it stays open.
                if (!contactRequired) {
                    getActivity().finish();
                }
            }

        }

    };

    public static SuggestClassifyDetailedFragment newInstance() {
        return new SuggestClassifyDetailedFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a fresh start there is no bundle, and the field keeps its -1 default.
        if (savedInstanceState != null) {
            checkBoxPosition = savedInstanceState.getInt(SUGGEST_CLASSIFYDETAILED_CHECKBOXPOSITION, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        footView = inflater.inflate(R.layout.layout_suggest_classifylist_detailed_foot, container, false);
        contentEdit = footView.findViewById(R.id.edt_suggest);
        textCountView = footView.findViewById(R.id.tv_text_num);
        contactEdit = (EditText) footView.findViewById(R.id.edt_contact);
        commitView = (TextView) footView.findViewById(R.id.txt_commit);

        photoLimitTip = footView.findViewById(R.id.photo_upload_limit_tip);
        addPhotoView = footView.findViewById(R.id.iv_add);
        addPhotoView.setOnClickListener(addPhotoListener);
        removePhotoView = footView.findViewById(R.id.iv_remove);
        removePhotoView.setOnClickListener(removePhotoListener);
        imageContainer = footView.findViewById(R.id.rl_image);
        photoPreview = footView.findViewById(R.id.iv_show);
        // Shows a placeholder color until a picked image is loaded into the view with Glide.
        photoPreview.setImageResource(R.color.gallery_loading);
        photoPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoPreview.setOnClickListener(previewListener);

        commitView.setOnClickListener(commitListener);
        commitView.setClickable(true);
        contentEdit.addTextChangedListener(textWatcher);
        // A new timestamp is taken each time the view is created, not once per fragment instance.
        timeStamp = TimeUtils.formatTime(System.currentTimeMillis(), "year-mon-day hour:min:sec");

        // Any other host leaves contactRequired false, so the normal mode is the default.
        if (getActivity() instanceof SuggestActivity) {
            contactRequired = ((SuggestActivity) getActivity()).bugReportEntry;
        }

        // Contact-required mode switches the contact field to plain text input and shows a hint
        // saying the field must be filled in.
        if (contactRequired) {
            contactEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            contactEdit.setHint("姓名+工号：必填，有机会赢取大奖");
        }

        fragmentContainer = footView.findViewById(R.id.fragment_container);
        // Any touch on the container hides the soft keyboard; returning false leaves the touch
        // unconsumed, so other handlers still receive it.
        fragmentContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null) {
                    imm.hideSoftInputFromWindow(fragmentContainer.getWindowToken(), 0);
                }
                return false;

            }
        });
        return footView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the commit button when returning to this screen, for example after the preview
        // activity.
        if (commitView != null) {
            commitView.setClickable(true);
        }
    }


    private void onTextLengthChanged(int length) {

    }

    /**
     * Typing with an empty box disables commit; at 200 or more characters (num > 199) a long toast
     * warns on every further change.
     */
    private void updateTextCount(int num) {
        textCountView.setText("" + num);
        if (num > 0) {
            commitView.setEnabled(true);
            textCountView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            commitView.setEnabled(false);
            // The empty state uses a translucent form of the same white as the non-empty color.
            textCountView.setTextColor(Color.parseColor("#4dffffff"));
        }

        onTextLengthChanged(num);

        if (num > 199) {
            toast(getString(R.string.str_input_exceed_max), Toast.LENGTH_LONG);
        }
    }

    private void openPhotoPicker() {
        // Both modes use request code 2010 and pass the current photoPaths; only the count
        // differs: 10 in contact-required mode, 1 otherwise.
        if (contactRequired) {
            PictureTakerLauncher.launchWithLimits(null, this, 2010, 3, 1, photoPaths, 10, 5 * 1024 * 1024);
        } else {
            PictureTakerLauncher.launchWithLimits(null, this, 2010, 3, 1, photoPaths, 1, 5 * 1024 * 1024);
        }
    }

    private void detachKeyInterface() {
        // The keyInterface is removed from the activity only while the activity is valid; the
        // field is cleared afterwards so the removal happens once.
        if (keyInterface != null && checkActivityValid()) {
            ((SuggestActivity) getActivity()).removeKeyInterface(keyInterface);
            keyInterface = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3000 replaces the list with the preview result, 2010 replaces it with the picker
        // result, and 2011 appends the picker result to the existing list.
        switch (requestCode) {
            case 3000:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> newPhotos = data.getStringArrayListExtra("result_preview_photos");
                    photoPaths.clear();
                    // A missing extra leaves the list empty, and the preview then falls back to
                    // the add button.
                    if (newPhotos != null) {
                        photoPaths.addAll(newPhotos);
                    }
                    refreshPhotoPreview(photoPaths);
                    photoLimitTip.setVisibility(photoPaths.isEmpty() ? View.VISIBLE : View.GONE);
                }
                break;
            case 2011:
            case 2010:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Only 2010 clears the list first; with 2011, existing paths are kept and the
                    // new ones are added after them.
                    if (requestCode == 2010) {
                        photoPaths.clear();
                    }
                    String[] newPhotos = data.getStringArrayExtra("portrait_clip_key");
                    if (newPhotos != null) {
                        photoPaths.addAll(Arrays.asList(newPhotos));
                    }
                    refreshPhotoPreview(photoPaths);
                    photoLimitTip.setVisibility(photoPaths.isEmpty() ? View.VISIBLE : View.GONE);
                }
                break;
            default:
                break;
        }
        KLog.info(TAG, "mUploadPhotoPaths:%s", photoPaths);
    }

    /**
     * Only the first path is shown; an empty or null list restores the add button and clears the
     * image.
     */
    private void refreshPhotoPreview(List<String> paths) {
        if (paths != null && !paths.isEmpty()) {
            String imagePath = paths.get(0);
            GlideUtils.loadImage(photoPreview, imagePath, R.color.gallery_loading);
            addPhotoView.setVisibility(View.GONE);
            imageContainer.setVisibility(View.VISIBLE);
        } else {
            addPhotoView.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.GONE);
            photoPreview.setImageDrawable(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Pairs with the read in onCreate under the same key.
        outState.putInt(SUGGEST_CLASSIFYDETAILED_CHECKBOXPOSITION, checkBoxPosition);
    }


    @Override
    public void onDestroyView() {
        // detachKeyInterface casts the activity to SuggestActivity, so it is only called for that
        // host.
        if (getActivity() instanceof SuggestActivity) {
            detachKeyInterface();
        }

        // Leaves the button enabled and clickable, so a re-created view does not start out
        // disabled.
        if (commitView != null) {
            commitView.setEnabled(true);
            commitView.setClickable(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {


        Date today = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(today);

        // Calendar months start at 0, so 1 is added to compare with the picker's month, which is
        // treated here as 1-based.
        int thisyear = calendar.get(Calendar.YEAR);
        int thismonth = calendar.get(Calendar.MONTH) + 1;
        int thisday = calendar.get(Calendar.DAY_OF_MONTH);
        // A date later than today by year, then month, then day shows an invalid-date toast; today
        // itself is accepted.
        if (year > thisyear || (year == thisyear && month > thismonth) || (year == thisyear && month == thismonth && day > thisday)) {
            toast(R.string.str_set_invalid_date);

        } else {
            // Pads with a leading zero to two digits, so month 7 becomes "07" and day 12 stays
            // "12".
            String m = month < 10 ? "0" + month : "" + month;
            String d = day < 10 ? "0" + day : "" + day;

        }
    }
}
