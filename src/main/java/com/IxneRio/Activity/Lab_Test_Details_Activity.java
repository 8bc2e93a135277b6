package com.IxneRio.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A lab test's details, opened with the test's extras ("test_id", "test_lid", "test_name", ...). This screen lies outside this part of the app: it opens empty.
 */
public class Lab_Test_Details_Activity extends AppCompatActivity {
}
