/*
 * STAND-IN for the Paper library (io.paperdb:paperdb), which no registry here serves.
 * Only the members the app calls (Paper.init, Paper.book). Own code: a small key-value store
 * on files under <filesDir>/io.paperdb/<book>/ (see Book).
 */
package io.paperdb;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class Paper {

    private static final String DEFAULT_DB_NAME = "io.paperdb";
    private static File sRoot;
    private static final Map<String, Book> sBooks = new HashMap<>();

    private Paper() {
    }

    /** Binds the store to the app's files dir. Must run before {@link #book(String)}. */
    public static void init(Context context) {
        File filesDir = context.getApplicationContext() != null
                ? context.getApplicationContext().getFilesDir() : context.getFilesDir();
        synchronized (sBooks) {
            sRoot = new File(filesDir, DEFAULT_DB_NAME);
            sBooks.clear();
        }
    }

    public static Book book(String name) {
        synchronized (sBooks) {
            if (sRoot == null) {
                // Throws IllegalStateException here, whereas Paper throws its own PaperDbException
                // with this message.
                throw new IllegalStateException("Paper.init is not called");
            }
            Book book = sBooks.get(name);
            if (book == null) {
                book = new Book(new File(sRoot, name));
                sBooks.put(name, book);
            }
            return book;
        }
    }
}
