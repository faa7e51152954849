/*
 * Copies two layout ids from this package's R class, keeping the layout names as field names.
 */
package wrongbook;

/**
 * Layout ids of the wrong-book screens.
 */
public final class WrongBookLayouts {
    public static final int activity_wrong_book = R.layout.activity_wrong_book;
    public static final int activity_wrong_book_detail = R.layout.activity_wrong_book_detail;
}
