/*
 * Checks PinyinDatabase's static queries against the database shipped with the app: the first
 * query copies it to pinyin1.db in the app's database directory. Each query maps rows onto beans,
 * and the tests assert which column lands in which field. Counts and values are those of the
 * shipped rows.
 */
package com.melrivel.pinyin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melrivel.pinyin.App;
import com.melrivel.pinyin.entity.IdiomBean;
import com.melrivel.pinyin.entity.PinYinStudyBean;
import com.melrivel.pinyin.entity.StrokeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

/** The shipped database is copied on first use and its queries return the shipped rows. */
@RunWith(RobolectricTestRunner.class)
public class PinyinDatabaseTest {

    @Test
    public void copiesShippedDatabaseAndListsGrades() {
        // This first query is what copies the shipped file into place.
        ArrayList<PinYinStudyBean> grades = PinyinDatabase.getWordGrades();
        assertTrue(new File(App.getInstance().getDatabaseDir(), "pinyin1.db").exists());
        assertEquals(3, grades.size());
        assertEquals("一年级上册", grades.get(0).getGrade());
    }

    @Test
    public void wordsOfAGradeKeepColumnOrderAndUnlockIsSaved() {
        ArrayList<PinYinStudyBean> words = PinyinDatabase.getWordsByGrade("一年级下册");
        assertEquals(4, words.size());
        PinYinStudyBean first = words.get(0);
        assertEquals("春", first.getWord());
        assertEquals("chūn", first.getPinyin());
        assertEquals("chún", first.getOptionB());
        assertEquals("chùn", first.getOptionD());
        // isLock is an int flag, and 1 means the word is locked.
        assertEquals(1, first.isLock());

        first.setLock(0);
        // updateLock writes to the file, so the fresh query below reads the change, while the
        // second word keeps its lock.
        assertTrue(PinyinDatabase.updateLock(first));
        assertEquals(0, PinyinDatabase.getWordsByGrade("一年级下册").get(0).isLock());
        assertEquals(1, PinyinDatabase.getWordsByGrade("一年级下册").get(1).isLock());
    }

    @Test
    public void charactersOfARadicalInStrokeOrderWithTheirSounds() {
        ArrayList<StrokeBean> chars = PinyinDatabase.getStrokesByRadicals("口");
        assertEquals(4, chars.size());
        assertEquals("口", chars.get(0).getName());
        assertEquals("吃", chars.get(3).getName());
        // A character with several readings keeps them in one comma-separated string.
        assertEquals("zhī,zhǐ", chars.get(2).getPinyin());
        // A tone-marked syllable maps to its tone-number form, and an unknown one gives an empty
        // string rather than null.
        assertEquals("zhi3", PinyinDatabase.getPinyinSound("zhǐ"));
        assertEquals("", PinyinDatabase.getPinyinSound("none"));
    }

    @Test
    public void idiomsKeepColumnOrder() {
        java.util.List<IdiomBean> idioms = PinyinDatabase.getIdioms();
        assertEquals(3, idioms.size());
        assertEquals("画蛇添足", idioms.get(0).getTitle());
        assertEquals("huà shé tiān zú", idioms.get(0).getPinyin());
    }
}
