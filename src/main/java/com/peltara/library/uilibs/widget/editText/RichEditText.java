/*
 * Keeps a list of tokens, each stored as its content wrapped in a start rule and an end rule, and
 * treats their occurrences in the edited text as units. setRichText wraps a token, records it and
 * inserts it. After every text change, the first occurrence of each token is recolored and its
 * offsets are stored; an empty text drops all tokens. A cursor that lands inside a token is pushed
 * past it. A delete press inside or right after a token first selects and highlights the whole
 * token, so the next press removes it and drops it from the list. getRichTexts hands out copies
 * with the rules stripped.
 */
package com.peltara.library.uilibs.widget.editText;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DimenRes;

import com.peltara.library.uilibs.R;
import com.peltara.library.uilibs.Utils;
import com.peltara.library.uilibs.widget.editText.entity.RichTextBean;

import java.util.ArrayList;
import java.util.List;

public class RichEditText extends IvyFontEditText {

    /**
     * Field initializers run after the superclass constructor returns, so getContext() is already
     * usable here; the two-argument constructor then replaces these colors with the XML ones when
     * given.
     */
    private final int FOREGROUND_COLOR = Utils.getColor(getContext(), R.color.color_4a90e2);
    private final int BACKGROUND_COLOR = Utils.getColor(getContext(), R.color.colorPrimary);
    private final double RICH_TEXT_SIZE = Utils.getPixel(getContext(), R.dimen.textsize_2x_28px);
    private int mForegroundColor = FOREGROUND_COLOR;
    private int mBackgroundColor = BACKGROUND_COLOR;
    private double mRichTextSize = RICH_TEXT_SIZE;

    private OnRichEditTextChangeListener mOnTextChangeListener;
    private OnRichEditTextClickListener mOnTextClickListener;
    private OnRichEditTextKeyListener mOnTextKeyListener;
    /**
     * Lookups in this class ignore each bean's stored start and end and search the text again with
     * indexOf, which matches only the first occurrence, so two equal tokens resolve to one
     * position.
     */
    private List<RichTextBean> mRichTextList = new ArrayList<>();

    /**
     * Set by setIsInsertTextToStart; it decides both where setRichText puts the token in the list
     * and where in the text it inserts it.
     */
    private boolean mIsInsertTextToStart = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent chain not to intercept before the event is handled, so an enclosing
        // container does not take over gestures that start on this field.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Runs on every selection change, including those made by setSelection in this class, and
        // checks only the new selection start against each token.
        super.onSelectionChanged(selStart, selEnd);
        if (mRichTextList == null || mRichTextList.size() == 0) {
            return;
        }
        for (int i = 0; i < mRichTextList.size(); i++) {
            String currentText = mRichTextList.get(i).getTextContent();
            int start = getText().toString().indexOf(currentText);
            int end = start + currentText.length();
            if (start == -1) {
                continue;
            }
            // The token start is excluded, so a cursor or selection beginning right before a token
            // stays put; that is what lets the delete handler select a whole token from its first
            // character. Example: token "#ab#" found at 2 ends at 6; a start of 3 to 6 ends at 6,
            // while 2 stays.
            if (selStart > start && selStart <= end) {
                // keep the cursor out of the rich text
                setSelection(end);
            }
        }
    }

    private void initView() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mOnTextChangeListener != null) {
                    mOnTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnTextChangeListener != null) {
                    mOnTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tokens are recolored before the client listener runs, so it sees the text with
                // the new spans.
                refreshEditTextUI(s.toString());
                if (mOnTextChangeListener != null) {
                    mOnTextChangeListener.afterTextChanged(s);
                }
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the delete key press is handled here; other keys and the key release go
                // straight to the client listener.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int start = getSelectionStart();
                    int end = getSelectionEnd();
                    // With a range selected, tokens whose wrapped text equals the selection
                    // exactly are dropped from the list and false is returned, so the editor's own
                    // delete removes the text; the client key listener is not called on this path.
                    if (start != end) {
                        String selectedStr = getText().toString().substring(start, end);
                        for (int i = 0; i < mRichTextList.size(); i++) {
                            RichTextBean currentRichTextBean = mRichTextList.get(i);
                            if (selectedStr.equals(currentRichTextBean.getTextContent())) {
                                mRichTextList.remove(currentRichTextBean);
                            }
                        }
                        return false;
                    }
                    // With no range, a press with the cursor inside a token or right after its
                    // last character selects the token instead of deleting. Example: in "hi #ab# "
                    // the token "#ab#" is found at 3; a cursor at 7 passes 7 > 3 and 7 <= 7, so 3
                    // to 7 is selected and highlighted, and the next press takes the range path
                    // above.
                    Editable editable = getText();
                    int findPosition = 0;
                    for (int i = 0; i < mRichTextList.size(); i++) {
                        RichTextBean currentRichTextBean = mRichTextList.get(i);
                        String currentRichTextStr = currentRichTextBean.getTextContent();
                        // Each token is searched from the start of the text, so list order need
                        // not match the order in the text.
                        findPosition = getText().toString().indexOf(currentRichTextStr);
                        if (findPosition == -1) {
                            continue;
                        }
                        if (start != 0 && start > findPosition && start <= findPosition + currentRichTextStr.length()) {
                            // first delete press selects and highlights the whole rich text
                            setSelection(findPosition, findPosition + currentRichTextStr.length());
                            editable.setSpan(new BackgroundColorSpan(mBackgroundColor), findPosition, findPosition + currentRichTextStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Returning true consumes the press, so nothing is deleted yet and the
                            // client key listener is not called.
                            return true;
                        }
                        findPosition += currentRichTextStr.length();
                    }
                }

                // The client's return value is ignored; this handler returns false, so the editor
                // still handles the key.
                if (mOnTextKeyListener != null) {
                    mOnTextKeyListener.onKey(v, keyCode, event);
                }
                return false;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap drops any highlight left by a first delete press before the client
                // listener runs.
                clearBackgroundSpan();
                if (mOnTextClickListener != null) {
                    mOnTextClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Removes every BackgroundColorSpan over the whole text, not only the one set by the delete
     * handler.
     */
    private void clearBackgroundSpan() {
        Editable editable = getText();
        BackgroundColorSpan[] backgroundSpans = editable.getSpans(0, editable.length(), BackgroundColorSpan.class);
        for (int i = 0; i < backgroundSpans.length; i++) {
            editable.removeSpan(backgroundSpans[i]);
        }
    }

    /**
     * Called from afterTextChanged with the new text; adding spans does not fire the TextWatcher,
     * so coloring here does not loop back.
     */
    private void refreshEditTextUI(String content) {
        if (mRichTextList.size() == 0) {
            return;
        }
        // An empty text means every token was removed, so the list is cleared.
        if (TextUtils.isEmpty(content)) {
            mRichTextList.clear();
            return;
        }
        Editable editable = getText();
        for (int i = 0; i < mRichTextList.size(); i++) {
            RichTextBean currentRichTextBean = mRichTextList.get(i);
            String currentRichTextStr = currentRichTextBean.getTextContent();
            int findPosition = content.indexOf(currentRichTextStr);
            // Tokens not found keep their old start and end and stay in the list.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of a token out of its
            // color.
            if (findPosition != -1) {
                editable.setSpan(new ForegroundColorSpan(mForegroundColor), findPosition, findPosition + currentRichTextStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                currentRichTextBean.setStart(findPosition);
                currentRichTextBean.setEnd(findPosition + currentRichTextStr.length());
            }
        }
        // Any edit also drops the delete highlight, for example after the second delete press
        // removes the selected token.
        clearBackgroundSpan();
    }

    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the two colors are read from XML; initView runs after them, once the superclass
        // constructor has finished.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichEditText);
        mBackgroundColor = typedArray.getColor(R.styleable.RichEditText_object_background_color, BACKGROUND_COLOR);
        mForegroundColor = typedArray.getColor(R.styleable.RichEditText_object_foreground_color, FOREGROUND_COLOR);
        typedArray.recycle();
        initView();
    }

    public void setRichText(RichTextBean richTextBean) {
        if (richTextBean == null) {
            return;
        }
        String start = richTextBean.getTextStartRule();
        String end = richTextBean.getTextEndRule();

        String content = richTextBean.getTextContent();

        // A token missing its content or either rule is ignored and not recorded.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return;
        }

        // The caller's bean is changed in place: from here on its content is the wrapped text,
        // which every lookup searches for. Example: content "ab" with rules "#" and "#" becomes
        // "#ab#".
        content = start + content + end;
        richTextBean.setTextContent(content);
        // The token is recorded before it is inserted, so the afterTextChanged run caused by the
        // insert already colors it.
        if (mIsInsertTextToStart) {
            mRichTextList.add(0, richTextBean);
        } else {
            mRichTextList.add(richTextBean);
        }

        int cursorPosition = getSelectionStart();
        Editable editable = getText();

        // getSelectionStart() is -1 when the text has no selection; then the token stays recorded
        // but nothing is inserted.
        if (cursorPosition >= 0) {
            // Example: "#ab#" has length 4, so it fills 0 to 4, a space goes at 4 and the cursor
            // lands at 5, after the space.
            if (mIsInsertTextToStart) {
                editable.insert(0, content);
                editable.insert(content.length(), " ");
                setSelection(content.length() + 1);
            } else {
                // The selection start is read again after the insert, so the space follows
                // wherever the cursor moved, and the final setSelection leaves a plain cursor at
                // the new start.
                editable.insert(cursorPosition, content);
                editable.insert(getSelectionStart(), " ");
                setSelection(getSelectionStart());
            }
        }
    }

    public void setRichTextSize(@DimenRes int size) {
        // The dimension resource id is passed through Utils.getPixel and the result is stored.
        setRichTextSize(Utils.getPixel(getContext(), size));
    }

    public void setRichTextSize(double size) {
        this.mRichTextSize = size;
    }

    public void setIsInsertTextToStart(boolean isInsertTextToStart) {
        this.mIsInsertTextToStart = isInsertTextToStart;
    }

    public boolean getIsInsertTextToStart() {
        return this.mIsInsertTextToStart;
    }

    public List<RichTextBean> getRichTexts() {
        List<RichTextBean> richTextBeans = new ArrayList<>();
        if (mRichTextList != null && mRichTextList.size() > 0) {
            for (int i = 0; i < mRichTextList.size(); i++) {
                RichTextBean currentRichTextBean = mRichTextList.get(i);
                // Returns a copy with both rules stripped; the list's own beans keep the wrapped
                // text, so they still match the editor's text.
                richTextBeans.add(strippedCopy(currentRichTextBean));
            }
        }
        return richTextBeans;
    }

    public List<RichTextBean> getRichTexts(String rule) {
        // Uses one rule for both ends, as for tokens wrapped like "#ab#".
        return getRichTexts(rule, rule);
    }

    public List<RichTextBean> getRichTexts(String textStartRule, String textEndRule) {
        List<RichTextBean> richTextBeans = new ArrayList<>();
        if (mRichTextList != null && mRichTextList.size() > 0) {
            for (int i = 0; i < mRichTextList.size(); i++) {
                RichTextBean currentRichTextBean = mRichTextList.get(i);
                // setRichText rejects empty rules, so both rules are set for every token it
                // recorded.
                String currentStartRule = currentRichTextBean.getTextStartRule();
                String currentEndRule = currentRichTextBean.getTextEndRule();
                // Keeps only tokens whose rules both equal the given ones; each is returned as a
                // stripped copy as above.
                if (!currentStartRule.equals(textStartRule) || !currentEndRule.equals(textEndRule)) {
                    continue;
                }
                richTextBeans.add(strippedCopy(currentRichTextBean));
            }
        }
        return richTextBeans;
    }

    /**
     * A copy of a token whose content is the text between its rules.
     */
    private static RichTextBean strippedCopy(RichTextBean bean) {
        // Relies on the content still carrying both rules as setRichText wrapped it. Example:
        // "#ab#" with rules of length 1 gives substring(1, 3), which is "ab".
        String content = bean.getTextContent();
        RichTextBean richTextBean = new RichTextBean();
        // The copy is a new bean filled field by field, so changing it leaves the recorded token
        // untouched; start and end are those from the last refresh.
        richTextBean.setId(bean.getId());
        richTextBean.setUid(bean.getUid());
        richTextBean.setTextStartRule(bean.getTextStartRule());
        richTextBean.setTextEndRule(bean.getTextEndRule());
        richTextBean.setStart(bean.getStart());
        richTextBean.setEnd(bean.getEnd());
        richTextBean.setTextContent(content.substring(bean.getTextStartRule().length(), content.length() - bean.getTextEndRule().length()));
        return richTextBean;
    }

    public void setOnRichEditTextChangeListener(OnRichEditTextChangeListener onTextChangeListener) {
        mOnTextChangeListener = onTextChangeListener;
    }

    public void setOnRichEditTextClickListener(OnRichEditTextClickListener mOnTextClickListener) {
        this.mOnTextClickListener = mOnTextClickListener;
    }

    public void setOnRichEditTextKeyListener(OnRichEditTextKeyListener mOnTextKeyListener) {
        this.mOnTextKeyListener = mOnTextKeyListener;
    }

    /**
     * Receives the same three calls as the editor's TextWatcher; afterTextChanged arrives after
     * tokens are recolored.
     */
    public interface OnRichEditTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface OnRichEditTextClickListener {
        void onClick(View v);
    }

    /**
     * The boolean returned by onKey is not used by this widget.
     */
    public interface OnRichEditTextKeyListener {
        boolean onKey(View v, int keyCode, KeyEvent event);
    }
}
