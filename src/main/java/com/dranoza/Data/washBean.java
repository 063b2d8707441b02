/*
 * Declares an empty class in the Data package, with no fields or methods.
 */
package com.dranoza.Data;

public class washBean {
}
