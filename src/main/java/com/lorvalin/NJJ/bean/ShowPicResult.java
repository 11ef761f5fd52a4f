package com.lorvalin.NJJ.bean;

/**
 * Declares an empty class with no fields or methods; it carries no data.
 */
public class ShowPicResult {
}
