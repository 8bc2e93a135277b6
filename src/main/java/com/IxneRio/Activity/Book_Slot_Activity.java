package com.IxneRio.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Books a doctor's slot, opened with the doctor's extras ("did", "image", "name", "speciality", "expe", "address"). This screen lies outside this part of the app: it opens empty.
 */
public class Book_Slot_Activity extends AppCompatActivity {
}
