package base;

/**
 * Base of the user name and settings screens: the compat activity with nothing added.
 */
public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
}
