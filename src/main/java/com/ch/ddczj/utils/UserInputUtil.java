/*
 * Helpers for controlling user input: a shared debounce for taps, showing and hiding the soft
 * keyboard, and a regex InputFilter for edit fields. RegexInputFilter compiles one pattern at
 * construction, from a Filters preset, a caller string or a ready Pattern. filter() then accepts
 * or rejects each inserted chunk according to FilterMode.
 */
package com.ch.ddczj.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 描述 : 用户输入控制
 */
public class UserInputUtil {

    /**
     * One timestamp is shared by every caller, so a tap on one view inside the window also blocks
     * a tap on another.
     */
    private static long lastClickTime;

    /**
     * 是否快速点击
     */
    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        // The time is stored only when a click is accepted: after an accepted click at 1000 ms, a
        // tap at 1300 is rejected and one at 1600 is accepted, since 600 is at least 500.
        if (time - lastClickTime < 500) {    //500毫秒内视为快速重复点击
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(Activity activity, View focus) {
        if (null != focus) {
            // A null focus view is ignored and no keyboard is requested.
            InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            mInputMethodManager.showSoftInput(focus, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's window token closes the keyboard no matter which view in the
            // activity holds focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View etSearchKey) {
        InputMethodManager imm = (InputMethodManager) etSearchKey.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchKey.getWindowToken(), 0);
    }

    /**
     * 输入限制
     */
    public static final class RegexInputFilter implements InputFilter {
        /**
         * The defaults are the NO_EMOJI preset with EXCLUDE mode, used whenever a constructor gets
         * no usable pattern.
         */
        private String regex = Filters.NO_EMOJI.getRegex();
        private Pattern pattern = null;
        private FilterMode mode = FilterMode.EXCLUDE;

        public RegexInputFilter() {
            pattern = Pattern.compile(regex, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        }

        public RegexInputFilter(Filters filter) {
            regex = filter.getRegex();
            pattern = Pattern.compile(regex, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        }

        public RegexInputFilter(String regex, FilterMode mode, int flag) {
            this.mode = mode;
            // A null or empty regex, or one that fails to compile, falls back to the default
            // preset compiled with the given flags, and the failure is only printed.
            if (null == regex || regex.isEmpty()) {
                pattern = Pattern.compile(this.regex, flag);
                return;
            }

            try {
                pattern = Pattern.compile(regex, flag);
                this.regex = regex;
            } catch (PatternSyntaxException pse) {
                pse.printStackTrace();
                pattern = Pattern.compile(this.regex, flag);
            }
        }

        public RegexInputFilter(String regex, FilterMode mode) {
            this(regex, mode, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        }

        public RegexInputFilter(Filters filter, FilterMode mode) {
            this(filter.getRegex(), mode, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        }

        public RegexInputFilter(Filters filter, FilterMode mode, int flag) {
            this(filter.getRegex(), mode, flag);
        }

        public RegexInputFilter(Pattern pattern) {
            // The Pattern-based constructors keep EXCLUDE unless a mode is given, and a null
            // pattern falls back to the default preset.
            this.pattern = null == pattern ? Pattern.compile(this.regex, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE) : pattern;
        }

        public RegexInputFilter(Pattern pattern, FilterMode mode, int flag) {
            this.mode = mode;
            this.pattern = null == pattern ? Pattern.compile(this.regex, flag) : pattern;
        }

        /**
         * @param source 输入的文字
         * @param start  开始
         * @param end    结尾
         * @param dest   原有内容
         * @param dstart 替换开始位置
         * @param dend   替换结束位置
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole inserted source is searched, not just start..end, and a single match
            // decides for the entire chunk: returning "" drops it and null keeps it as typed.
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                return mode == FilterMode.EXCLUDE ? "" : null;  //匹配为真
            } else {
                return mode == FilterMode.EXCLUDE ? null : "";  //匹配为假
            }
        }

        public enum Filters {
            NO_EMOJI("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]"),
            /**
             * This preset and the next are negated character classes, so they match any character
             * outside the listed set; with EXCLUDE, input containing such a character is rejected.
             */
            ENGLISH_AND_CHINESE("[^ _a-zA-Z\\u4e00-\\u9fa5]"),
            ENGLISH_AND_NUMBER("[^0-9a-zA-Z]"),
            NO_CHINESE("[\\u4e00-\\u9fa5]");

            String regex;

            Filters(String regex) {
                this.regex = regex;
            }

            public String getRegex() {
                return this.regex;
            }
        }

        public enum FilterMode {
            /**
             * 匹配的才显示
             */
            INCLUDE,
            /**
             * 匹配的不显示
             */
            EXCLUDE
        }
    }

}
