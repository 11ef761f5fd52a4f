/*
 * Declares an empty class with no fields or methods; it carries no data.
 */
package com.lorvalin.NJJ.bean;

public class HomeMsgModel {
}
