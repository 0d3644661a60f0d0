package com.belberia.smartpass.wallet;

import androidx.appcompat.app.AppCompatActivity;

public class LoginActivity extends AppCompatActivity {
}
