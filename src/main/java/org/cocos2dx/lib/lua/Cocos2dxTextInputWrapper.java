/*
 * Mirrors an Android edit box into the engine's text input. Outside fullscreen IME mode, each edit
 * is turned into backspaces and an inserted suffix. In fullscreen IME mode, the whole text is
 * replaced when the editor action fires. Opening and closing the soft keyboard go through a
 * Handler, so open and close can be called from any thread while the editor work runs on the
 * Handler's looper thread.
 */
package org.cocos2dx.lib.lua;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.cocos2dx.lib.Log;

public class Cocos2dxTextInputWrapper implements TextWatcher, TextView.OnEditorActionListener {
	
	public static final int HANDLER_OPEN_IME_KEYBOARD = 2;
	
	public static final int HANDLER_CLOSE_IME_KEYBOARD = 3;
	private static final String TAG = "Cocos2dxTextInputWrapper";
	
	private final Cocos2dxGLSurfaceView glSurfaceView;
	/**
	 * Holds the text loaded into the editor when the keyboard opened. Its length is how many
	 * backspaces onEditorAction sends before inserting the new contents.
	 */
	private String originText;
	private String previousText;
	private Handler handler;
	
	public Cocos2dxTextInputWrapper(Cocos2dxGLSurfaceView pCocos2dxGLSurfaceView) {
		this.glSurfaceView = pCocos2dxGLSurfaceView;
		
		initHandler();
	}

	private boolean isImeFullscreen() {
		InputMethodManager imm = (InputMethodManager)this.glSurfaceView.getCocos2dxEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// ime is fullscreen
		return imm.isFullscreenMode();
	}

	public void setOriginText(String text) {
		originText = text;
	}

	@Override
	public void afterTextChanged(final Editable pEditable) {
		// in fullscreen IME mode the whole text is delivered through onEditorAction instead.
		if( isImeFullscreen() )
		{
			return;
		}
		
		// Finds the length of the common prefix. For "hello" changed to "help", i ends at 3, so 2
		// backspaces are sent and "p" is inserted.
		int i = 0;
		for (i = 0; i < this.previousText.length(); ++i) {
			if (i >= pEditable.length() || this.previousText.charAt(i) != pEditable.charAt(i)) {
				break;
			}
		}

		// If the new text is longer and fully extends the old one, count is 0 and only the suffix
		// is inserted.
		final int count = this.previousText.length() - i;
		for (int j = 0; j < count; ++j) {
			this.glSurfaceView.deleteBackward();
		}

		if (pEditable.length() - i > 0) {
			final String insertText = pEditable.subSequence(i, pEditable.length()).toString();
			this.glSurfaceView.insertText(insertText);
		}
		
		// Keeps the snapshot current, although beforeTextChanged also overwrites it before the
		// next edit.
		this.previousText = pEditable.toString();
	}

	@Override
	public void beforeTextChanged(final CharSequence pCharSequence, final int start, final int count, final int after) {
		// Records the text before each edit so afterTextChanged can diff against it.
		this.previousText = pCharSequence.toString();
	}

	/*
	 * Called when Editor action is performed @see TextView.OnEditorActionListener#onEditorAction
	 * @param view : TextView id for current editor view.
	 * @param actionId :
	 * @param event : event to be used.
	 * @return boolean : always false
	  */
	@Override
	public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
		// Only the engine's own editor in fullscreen mode takes this path. It replaces the engine
		// text wholesale: it deletes originText.length() characters, then inserts the current
		// text.
		if( (Cocos2dxTextInputWrapper.this.glSurfaceView.getCocos2dxEditText() == view) && isImeFullscreen() )
		{
			// delete all previous input, then insert the whole contents delivered by the ime.
			if( null != originText ) {
				int i = originText.length();
				while( 0 < i ) {
					glSurfaceView.deleteBackward();
					i--;
				}
			}
			
			// when the input is empty, insert "\n".
			String strInput = view.getText().toString();
			
			if( strInput != null ) {
				// device's enter key catched, but "" text
				if( strInput.compareTo("") == 0 ) {
					strInput="\n";
				}
				// make sure the input ends with a new line
				else if( strInput.charAt(strInput.length()-1) != '\n' ) {
					strInput += "\n";
				}
			}
			
			glSurfaceView.insertText(strInput);
		}
		
		// give the focus back to the surface when the ime reports done.
		if( actionId == EditorInfo.IME_ACTION_DONE ) {
			glSurfaceView.requestFocus();
		}
		
		// Returning false leaves the TextView's default handling of the action in place.
		return false;
	}
	
	public void initHandler(){
		// Repeated calls keep the first Handler.
		if( handler != null ) return;
		
		// A Handler built without a Looper binds to the constructor thread's looper, so
		// handleMessage runs on that thread.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if( null == glSurfaceView ) {
					Log.e(TAG,"Cocos2dxTextInputWrapper handleMessage, null mCocos2dxGLSurfaceView");
					return;
				}
				
				Context cntx = glSurfaceView.getContext();
				if( null == cntx ) {
					Log.e(TAG,"Cocos2dxTextInputWrapper handleMessage, null context");
					return;
				}
				
				InputMethodManager imm = (InputMethodManager)cntx.getSystemService(Context.INPUT_METHOD_SERVICE);
				if( null == imm ) {
					Log.e(TAG,"Cocos2dxTextInputWrapper handleMessage, null imm");
					return;
				}
				
				Cocos2dxEditBox editor = glSurfaceView.getCocos2dxEditText();
				if( null == editor ) {
					Log.e(TAG,"Cocos2dxTextInputWrapper handleMessage, null editor");
					return;
				}
				
				switch (msg.what) {
				case Cocos2dxTextInputWrapper.HANDLER_OPEN_IME_KEYBOARD:
					editor.requestFocus();
					// The watcher is detached while the editor is seeded with the engine's text.
					// Otherwise setText and append would be diffed and echoed back into the engine
					// as typed input.
					editor.removeTextChangedListener(Cocos2dxTextInputWrapper.this);
					final String message = (String)msg.obj;
					editor.setText("");
					editor.append(message);
					setOriginText(message);
					editor.addTextChangedListener(Cocos2dxTextInputWrapper.this);
					imm.showSoftInput(editor, 0);
					Log.d("GLSurfaceView", "showSoftInput");
					break;
				case Cocos2dxTextInputWrapper.HANDLER_CLOSE_IME_KEYBOARD:
					// Detaching the watcher stops later editor changes from reaching the engine
					// once the keyboard is closed.
					editor.removeTextChangedListener(Cocos2dxTextInputWrapper.this);
					imm.hideSoftInputFromWindow(editor.getWindowToken(), 0);
					
					// notify the surface has focus again related to the ime is hidden
					glSurfaceView.requestFocus();
					Log.d("GLSurfaceView", "HideSoftInput");
                    
					Cocos2dxGLSurfaceView.restoreSystemUiVisibility(Cocos2dxHelper.getActivity());
                    
					break;
				}
			};
		};
	}
	
	private void sendHandlerMessage(Message msg){
		if( null == handler ){
			Log.e(TAG,"Cocos2dxTextInputWrapper sendMessage, null sHandler");
			return;
		}
		handler.sendMessage(msg);
	}
	
	/**
	 * Seeds the keyboard session with the engine's current content text. That text also becomes
	 * originText for the fullscreen replace.
	 */
	public void open(){
		final Message msg = new Message();
		msg.what = Cocos2dxTextInputWrapper.HANDLER_OPEN_IME_KEYBOARD;
		msg.obj = this.glSurfaceView.getContentText();
		this.sendHandlerMessage(msg);
	}
	
	public void close(){
		final Message msg = new Message();
		msg.what = Cocos2dxTextInputWrapper.HANDLER_CLOSE_IME_KEYBOARD;
		msg.obj = this.glSurfaceView.getContentText();
		this.sendHandlerMessage(msg);
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

	}
	

}
