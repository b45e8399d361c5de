/*
 * Edits one word. onCreate fills three inputs from the Word extra. Both ways out go through
 * sendWord, which writes the inputs back into that same Word and sets it as the result under
 * "word". Saving ends with RESULT_OK only when the trimmed text is non-empty.
 */
package com.nordetix.myvocabulary.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.nordetix.myvocabulary.R;

import model.Word;

/**
 * Shows the word sent in the extra "word" for editing, and sends it back to MainActivity.
 */
public class WordActivity extends AppCompatActivity {

    public Word word;

    public EditText valueInput;
    public EditText meaningInput;
    public EditText exampleInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word);

        valueInput = findViewById(R.id.word_value);
        meaningInput = findViewById(R.id.word_meaning);
        exampleInput = findViewById(R.id.word_example);

        // The starting intent must carry a Word under "word"; without one, word is null and the
        // next line throws.
        word = (Word) getIntent().getSerializableExtra("word");
        valueInput.setText(word.value);
        meaningInput.setText(word.meaning);
        exampleInput.setText(word.example);
    }

    /**
     * Returns the edited word as the result, unless its text is empty.
     */
    public void saveWord(View view) {
        // Trimming makes text of only spaces count as empty; the activity then stays open, and
        // this call sets no result.
        if (valueInput.getText().toString().trim().isEmpty()) {
            xc.a_2.b(getApplicationContext(), getString(R.string.empty_word_value)).show();
            return;
        }
        sendWord(Activity.RESULT_OK);
        finish();
    }

    /**
     * Leaving without saving still hands the edited word back, as a cancelled result.
     */
    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, since a result set
        // after finishing is not delivered.
        sendWord(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    public void sendWord(int resultCode) {
        // Only value is trimmed; meaning and example keep their surrounding spaces.
        word.value = valueInput.getText().toString().trim();
        word.meaning = meaningInput.getText().toString();
        word.example = exampleInput.getText().toString();
        setResult(resultCode, new Intent().putExtra("word", word));
    }
}
