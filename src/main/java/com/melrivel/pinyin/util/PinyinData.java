/*
 * Supplies fixed pinyin teaching tables, building a new array on each call. There are 16 syllables
 * with two image-resource arrays in the same order, 23 initials, and 24 finals with a matching row
 * of four tone-marked forms per final. Syllable tone rows are built by placing a tone mark.
 * Callers pair arrays by index, so a reorder or insertion must be made in every parallel array.
 */
package com.melrivel.pinyin.util;

import com.melrivel.pinyin.R;

public class PinyinData {
    public static String[] getSyllables() {
        return new String[]{"zhi", "chi", "shi", "ri", "zi", "ci", "si", "yi", "wu", "yu", "ye", "yue", "yin", "yun", "ying", "yuan"};
    }

    /**
     * Row i holds the four tones of syllable i of getSyllables, e.g. {"zhī", "zhí", "zhǐ", "zhì"}. The
     * mark goes on a, else e, else the o of ou, else the last vowel.
     */
    public static String[][] getZhengtiTones() {
        String[] syllables = getSyllables();
        String[][] tones = new String[syllables.length][4];
        for (int i = 0; i < syllables.length; i++) {
            String s = syllables[i];
            // For "yue" there is no a, so the e at index 2 is chosen. e is position 1 in "aeiouü",
            // so chars 4 to 7 of the tone string give yuē, yué, yuě, yuè.
            int at = s.indexOf('a') >= 0 ? s.indexOf('a') : s.indexOf('e') >= 0 ? s.indexOf('e')
                    : s.contains("ou") ? s.indexOf("ou") : lastVowel(s);
            for (int tone = 0; tone < 4; tone++) {
                // The tone string holds four forms per vowel in "aeiouü" order, so vowel index
                // times 4 plus tone picks the char. For "zhi", lastVowel gives 2 and i is vowel 2,
                // so chars 8 to 11 yield zhī to zhì.
                tones[i][tone] = s.substring(0, at) + "āáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜ".charAt("aeiouü".indexOf(s.charAt(at)) * 4 + tone) + s.substring(at + 1);
            }
        }
        return tones;
    }

    /**
     * Returns the index of the last vowel, or -1 if there is none. Every listed syllable has a
     * vowel, but one without a vowel would make the substring calls throw.
     */
    private static int lastVowel(String s) {
        int at = -1;
        for (int i = 0; i < s.length(); i++) {
            if ("aeiouü".indexOf(s.charAt(i)) >= 0) at = i;
        }
        return at;
    }

    /**
     * One image per syllable, in the same order as getSyllables.
     */
    public static int[] getToneImageIdsFirst() {
        return new int[]{
                R.mipmap.pinyin_zhi, R.mipmap.pinyin_chi, R.mipmap.pinyin_shi, R.mipmap.pinyin_ri,
                R.mipmap.pinyin_zi, R.mipmap.pinyin_ci, R.mipmap.pinyin_si, R.mipmap.pinyin_yi,
                R.mipmap.pinyin_wu, R.mipmap.pinyin_yu, R.mipmap.pinyin_ye, R.mipmap.pinyin_yue,
                R.mipmap.pinyin_yin, R.mipmap.pinyin_yun, R.mipmap.pinyin_ying, R.mipmap.pinyin_yuan
        };
    }

    /**
     * A second image set, also index-aligned with getSyllables.
     */
    public static int[] getToneImageIdsSecond() {
        return new int[]{
                R.mipmap.pinyin_zhi1, R.mipmap.pinyin_chi1, R.mipmap.pinyin_shi1, R.mipmap.pinyin_ri1,
                R.mipmap.pinyin_zi1, R.mipmap.pinyin_ci1, R.mipmap.pinyin_si1, R.mipmap.pinyin_yi1,
                R.mipmap.pinyin_wu1, R.mipmap.pinyin_yu1, R.mipmap.pinyin_ye1, R.mipmap.pinyin_yue1,
                R.mipmap.pinyin_yin1, R.mipmap.pinyin_yun1, R.mipmap.pinyin_ying1, R.mipmap.pinyin_yuan1
        };
    }


    public static String[] getInitials() {
        return new String[]{
                "b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "h", "j", "q", "x",
                "zh", "ch", "sh", "r", "z", "c", "s", "y", "w"
        };
    }

    public static String[] getFinals() {
        return new String[]{
                "a", "o", "e", "i", "u", "ü", "ai", "ei", "ui", "ao", "ou", "iu",
                "ie", "üe", "er", "an", "en", "in", "un", "ün", "ang", "eng", "ing", "ong"

        };
    }

    /**
     * Row i holds the four tones of getFinals()[i]. The last four rows are written with escapes
     * and end in U+0261, not ASCII g.
     */
    public static String[][] getToneMarkedVowels() {
        return new String[][]{
                {"ā", "á", "ǎ", "à"}, // a
                {"ō", "ó", "ǒ", "ò"}, // o
                {"ē", "é", "ě", "è"}, // e
                {"ī", "í", "ǐ", "ì"}, // i
                {"ū", "ú", "ǔ", "ù"}, // u
                {"ǖ", "ǘ", "ǚ", "ǜ"}, // ü
                {"āi", "ái", "ǎi", "ài"}, // ai
                {"ēi", "éi", "ěi", "èi"}, // ei
                {"uī", "uí", "uǐ", "uì"}, // ui
                {"āo", "áo", "ǎo", "ào"}, // ao
                {"ōu", "óu", "ǒu", "òu"}, // ou
                {"iū", "iú", "iǔ", "iù"}, // iu
                {"iē", "ié", "iě", "iè"}, // ie
                {"üē", "üé", "üě", "üè"}, // üe
                {"ēr", "ér", "ěr", "èr"}, // er
                {"ān", "án", "ǎn", "àn"}, // an
                {"ēn", "én", "ěn", "èn"}, // en
                {"īn", "ín", "ǐn", "ìn"}, // in
                {"ūn", "ún", "ǔn", "ùn"}, // un
                {"ǖn", "ǘn", "ǚn", "ǜn"}, // ün
                {"\u0101n\u0261", "\u00e1n\u0261", "\u01cen\u0261", "\u00e0n\u0261"}, // ang
                {"\u0113n\u0261", "\u00e9n\u0261", "\u011bn\u0261", "\u00e8n\u0261"}, // eng
                {"\u012bn\u0261", "\u00edn\u0261", "\u01d0n\u0261", "\u00ecn\u0261"}, // ing
                {"\u014dn\u0261", "\u00f3n\u0261", "\u01d2n\u0261", "\u00f2n\u0261"}  // ong


        };
    }

    /**
     * Replaces every plain a with ɑ, so "yuan" becomes "yuɑn". Tone-marked letters such as ā are
     * different characters and stay unchanged.
     */
    public static String replaceAWithAlpha(String input) {
        return input.replace("a", "ɑ");
    }
}
