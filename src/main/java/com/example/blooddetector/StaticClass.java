/*
 * Process-wide fields carrying form input, the scan result and the submit flag between screens.
 */
package com.example.blooddetector;

public class StaticClass {

public static int clicked=0;
public static String bloodgroup,age,name,fname,gender;
}
