package com.lorvalin.NJJ.global;

/**
 * Sender and receiver of a Bundle must use the same key constant.
 */
public class Constant {
    /** Bundle key: whether the saved picture is a small one. */
    public static final String DATA_IS_SIAMLL_PIC = "data_is_small_pic";
    /** Bundle key: the path of the saved picture. */
    public static final String DATA_FILE_PATH = "data_file_path";
}
