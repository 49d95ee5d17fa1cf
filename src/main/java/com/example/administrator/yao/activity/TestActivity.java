/*
 * Declares an empty class with no members or behaviour.
 */
package com.example.administrator.yao.activity;

public class TestActivity {
}
