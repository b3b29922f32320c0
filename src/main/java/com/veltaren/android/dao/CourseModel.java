/*
 * Stores courses in one SQLite table keyed by course id, with a flag marking the user's own
 * courses. Saves are upserts that replace the whole row, and loads always return rows ordered by
 * sort_order. runInTransaction lets callers group several of these calls so they commit together.
 * The helper is a graph singleton, so every caller shares one open database object.
 */
package com.veltaren.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veltaren.android.dao.model.Course;
import com.veltaren.android.helper.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved courses, in the database Constants.DB_NAME.
 */
public class CourseModel extends SQLiteOpenHelper {

    /**
     * The column order here fixes the cursor indexes that query reads, 0 for id through 5 for
     * price_currency. Reordering it means changing those indexes too.
     */
    private static final String COLUMNS = "id, title, sort_order, is_my_course, price_micros, price_currency";

    public CourseModel(Context context) {
        super(context, Constants.DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE course (id INTEGER PRIMARY KEY, title TEXT, sort_order INTEGER, "
                + "is_my_course INTEGER, price_micros INTEGER, price_currency TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs the block inside one transaction; an exception from the block rolls it back.
     */
    public void runInTransaction(Runnable block) {
        // The helper hands every method this same database object, so their writes inside the
        // block join this transaction when they run on the same thread.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            block.run();
            // Marked successful only after the block returns, so endTransaction in finally commits
            // on that path alone.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Course load(long id) {
        List<Course> courses = query("id = ?", String.valueOf(id));
        // id is the primary key, so the list holds at most one row; null means the course is not
        // saved.
        return courses.isEmpty() ? null : courses.get(0);
    }

    public List<Course> loadMyCourses() {
        return query("is_my_course = ?", "1");
    }

    public void save(Course course) {
        ContentValues values = new ContentValues();
        values.put("id", course.getId());
        values.put("title", course.getTitle());
        values.put("sort_order", course.getSortOrder());
        values.put("is_my_course", course.isMyCourse() ? 1 : 0);
        values.put("price_micros", course.getLocalPriceAmountMicros());
        values.put("price_currency", course.getLocalPriceCurrencyCode());
        // CONFLICT_REPLACE removes any row with the same id and inserts this one, so every column
        // is overwritten. A Course with a null price saves NULL, which query reads back as null.
        getWritableDatabase().insertWithOnConflict("course", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveMyCourse(Course course) {
        // Changes the caller's object, so the Course passed in reports isMyCourse true afterwards.
        course.setIsMyCourse(true);
        save(course);
    }

    /**
     * Each course is a separate insert; calling this inside runInTransaction makes the batch
     * commit as a whole.
     */
    public void saveMyCourses(List<Course> courses) {
        for (Course course : courses) {
            saveMyCourse(course);
        }
    }

    /**
     * Drops the my-course mark of every saved course that is not in the list.
     */
    public void unmarkMyCoursesExcept(List<Course> courses) {
        // One placeholder is built per course and the ids are bound as strings. For example, three
        // courses give id NOT IN (?, ?, ?) with three arguments. Rows are only updated, so their
        // other columns stay.
        StringBuilder placeholders = new StringBuilder();
        String[] ids = new String[courses.size()];
        for (int i = 0; i < ids.length; i++) {
            placeholders.append(i == 0 ? "?" : ", ?");
            ids[i] = String.valueOf(courses.get(i).getId());
        }
        ContentValues values = new ContentValues();
        values.put("is_my_course", 0);
        getWritableDatabase().update("course", values, "id NOT IN (" + placeholders + ")", ids);
    }

    private List<Course> query(String selection, String argument) {
        List<Course> courses = new ArrayList<>();
        // Try-with-resources closes the cursor even when building a course throws.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM course WHERE "
                + selection + " ORDER BY sort_order", new String[]{argument})) {
            while (cursor.moveToNext()) {
                Course course = new Course();
                course.setId(cursor.getLong(0));
                course.setTitle(cursor.getString(1));
                course.setSortOrder(cursor.getInt(2));
                // save stores 1 or 0, and any other value reads as false.
                course.setIsMyCourse(cursor.getInt(3) == 1);
                // isNull is checked first because getLong returns 0 for NULL, which would turn an
                // absent price into zero.
                course.setLocalPriceAmountMicros(cursor.isNull(4) ? null : cursor.getLong(4));
                course.setLocalPriceCurrencyCode(cursor.getString(5));
                courses.add(course);
            }
        }
        return courses;
    }
}
