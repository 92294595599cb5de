/*
 * The problem-and-suggestion (feedback) screen opened from the customize rows and the Me tabs. The
 * user writes the problem and a way to be reached; submit hands the text, with the device type,
 * vid and pid given in the extras deviceType, deviceVid and devicePid, to the phone's mail app,
 * since the app's server has no feedback call.
 */
package cn.net.zalvotia.modulecustomize;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class CustomizeProblemAndSuggestActivity extends AppCompatActivity {

    private EditText et_problem_content;
    private EditText et_problem_contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_problem_and_suggest);
        et_problem_content = findViewById(R.id.et_problem_content);
        et_problem_contact = findViewById(R.id.et_problem_contact);
        findViewById(R.id.bt_problem_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = et_problem_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, com.normevik.modulebase.R.string.frame_feedback_type_suggestions, Toast.LENGTH_SHORT).show();
            return;
        }
        String body = content + "\n\n" + et_problem_contact.getText().toString().trim()
                + "\ndeviceType=" + getIntent().getIntExtra("deviceType", 0)
                + " vid=" + getIntent().getIntExtra("deviceVid", 0)
                + " pid=" + getIntent().getIntExtra("devicePid", 0);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(com.normevik.modulebase.R.string.frame_feedback_title));
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.customize_no_mail_app, Toast.LENGTH_SHORT).show();
        }
    }
}
