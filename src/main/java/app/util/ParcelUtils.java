/*
 * Writes and reads Date and enum values in a Parcel, using -1 for a null date and a null string
 * for a null enum. Each read must come at the same position as its matching write.
 */
package app.util;

import android.os.Parcel;

import java.util.Date;

public final class ParcelUtils {

    /**
     * Because -1 stands for null, a Date at exactly -1 ms reads back as null.
     */
    public static Date readDate(Parcel in) {
        Date date = null;
        long long1 = in.readLong();
        if (long1 != -1L)
            date = new Date(long1);
        return date;
    }

    public static void writeDate(Parcel dest, Date date) {
        dest.writeLong(date != null ? date.getTime() : -1L);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Enum> void writeEnum(Parcel dest, T object) {
        dest.writeString(object != null ? object.name() : null);
    }

    /**
     * Enum.valueOf throws IllegalArgumentException if the stored name is not a constant of clazz.
     */
    public static <T extends Enum<T>> T readEnum(Parcel in, Class<T> clazz) {
        String s = in.readString();
        return s != null ? Enum.valueOf(clazz, s) : null;
    }
}
