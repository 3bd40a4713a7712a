package app.ui.progress;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen.
 */
public class BaseActivity extends AppCompatActivity {
}
