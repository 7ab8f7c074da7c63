/*
 * Runs a quiz round that shows one question at a time with three or four answer buttons plus a
 * skip button. A tap locks the panel and posts timed runnables to a Handler. The last of these
 * calls nextQuestion, which unlocks the panel for the next question or ends the round through
 * GameEvents. setModels must supply the question list before play. saveState and restoreState
 * carry the questions, position, lock and counters through a Bundle.
 */
package com.zenlelor.android.slagalica.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenlelor.android.slagalica.R;
import com.zenlelor.android.slagalica.common.DeviceUtils;
import com.zenlelor.android.slagalica.common.GameEvents;
import com.zenlelor.android.slagalica.model.KoZnaZnaQuestion;
import com.zenlelor.android.slagalica.view.button.CustomButton;
import com.zenlelor.android.slagalica.view.button.CustomButton.sbStatus;
import com.zenlelor.android.slagalica.view.button.CustomText;

import java.util.ArrayList;
import java.util.List;

public class KoZnaZnaPanel extends LinearLayout {
    public List<KoZnaZnaQuestion> questions;
    public KoZnaZnaQuestion currentQuestion;
    /**
     * True while a tap is being played out or before a question is shown; handleClick ignores taps
     * then.
     */
    public boolean locked;
    /**
     * -1 before the first question; nextQuestion increments it before use.
     */
    public int questionIndex;
    public int correctCount;
    public int wrongCount;
    CustomButton[] buttons;
    protected View.OnClickListener clickListener;
    private Handler handler;
    private final int[] buttonIds;
    private CustomText titleView;
    private GameEvents events;
    private int answerCount;

    public KoZnaZnaPanel(Context context) {
        this(context, null);
    }

    public KoZnaZnaPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        locked = true;
        questionIndex = -1;
        correctCount = 0;
        wrongCount = 0;
        // Replaced at the end of the constructor by the device setting.
        answerCount = 4;
        handler = new Handler();
        buttons = new CustomButton[5];
        // Index 4 is the extra button, visible only when four answers are shown.
        buttonIds = new int[]{R.id.symbol1, R.id.symbol2, R.id.symbol3, R.id.symbol4, R.id.symbol4a};
        events = null;

        clickListener = new KoZnaZnaClickListener(this);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.ko_na_zna_panel, this, true);

        titleView = (CustomText) layout.findViewById(R.id.title);

        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = (CustomButton) layout.findViewById(buttonIds[i]);
            buttons[i].setOnClickListener(clickListener);
        }

        // With three answers the fourth button at index 3 becomes the skip button and the extra
        // one is hidden.
        answerCount = DeviceUtils.isFourAnswersEnabled() ? 4 : 3;

        buttons[4].setVisibility(answerCount == 4 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Locking first means later taps are ignored until nextQuestion unlocks.
     */
    private void handleClick(View view) {
        if (isEnabled() && !locked) {
            locked = true;

            int index = -1;
            // A view not in buttonIds leaves index at -1.
            for (int i = 0; i < buttonIds.length; i++)
                if (view.getId() == buttonIds[i]) {
                    index = i;
                    break;
                }


            handler.post(new HighlightRunnable(this, index));

            // the button right after the answers skips the question
            final int delay = index == answerCount ? 1250 : 1500;

            // Skip: highlight now, CorrectAnswerRunnable at 250 ms and the next question at 1250
            // ms. Answer: WrongAnswerRunnable at 500 ms and the next question at 1500 ms. Both
            // leave 1000 ms before moving on.
            if (index == answerCount)
                handler.postDelayed(new CorrectAnswerRunnable(this), 250);
            else
                handler.postDelayed(new WrongAnswerRunnable(this, index), 500);

            handler.postDelayed(new NextQuestionRunnable(this), delay);
        }
    }

    /**
     * Does nothing while disabled, so the panel stays locked.
     */
    final void nextQuestion() {
        if (isEnabled()) {
            resetButtons();

            questionIndex++;
            // Past the last question the round ends and the panel stays locked.
            if (questionIndex >= questions.size()) {
                if (events != null)
                    events.finishRound();
            } else {

                currentQuestion = questions.get(questionIndex);
                // The question is given the shown answer count before its answers are read.
                currentQuestion.setAnswerCount(answerCount);

                showQuestion();

                locked = false;
            }
        }
    }

    private void showQuestion() {
        // For example questionIndex 2 gives a title starting "3.  "; only the first answerCount
        // buttons get new text.
        titleView.setText((questionIndex + 1) + ".  " + currentQuestion.getTitle());


        for (int i = 0; i < answerCount; i++)
            buttons[i].setText(currentQuestion.getAnswer(i).text);
    }

    /**
     * Marks only the first answer flagged correct, using the answer's index as the button index.
     */
    final void markCorrect() {
        for (int i = 0; i < currentQuestion.getAnswers().size(); i++)
            if (currentQuestion.getAnswer(i).correct) {
                buttons[i].setStatus(sbStatus.OK);
                break;
            }
    }

    /**
     * The count is stored with the questions so restoreState can check that each one came back.
     */
    public Bundle saveState(Bundle bundle) {
        bundle.putInt("kzz_p_cnt", questions.size());

        for (int i = 0; i < questions.size(); i++) {
            bundle.putString("kzz_p" + i, questions.get(i).serialize());
        }

        bundle.putBoolean("kzz_lock", locked);
        bundle.putBoolean("kzz_enb", isEnabled());
        bundle.putInt("kzz_pos", questionIndex);
        bundle.putInt("kzz_cor", correctCount);
        bundle.putInt("kzz_wr", wrongCount);


        return bundle;
    }

    /**
     * Clears all five buttons, including the skip and the hidden extra one.
     */
    public void resetButtons() {
        for (int i = 0; i < 5; i++)
            buttons[i].setStatus(sbStatus.None);
    }

    public void restoreState(Bundle bundle) {
        if (bundle == null) return;

        List<KoZnaZnaQuestion> queue = null;
        int count = bundle.getInt("kzz_p_cnt", 0);

        if (count > 0) {
            queue = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                String serial = bundle.getString("kzz_p" + i);

                if (serial != null) {
                    queue.add(new KoZnaZnaQuestion(serial));
                }
            }

            // A partial list is dropped, so setModels is not called, though the counters below are
            // still restored.
            if (queue.size() != count)
                queue = null;
        }

        locked = bundle.getBoolean("kzz_lock", true);
        setEnabled(bundle.getBoolean("kzz_enb", false));
        questionIndex = bundle.getInt("kzz_pos", -1);
        correctCount = bundle.getInt("kzz_cor", 0);
        wrongCount = bundle.getInt("kzz_wr", 0);

        // setModels shows the saved question again, which resets button statuses and, when
        // enabled, unlocks the panel.
        if (queue != null)
            setModels(queue);
    }

    public void setEvents(GameEvents events) {
        this.events = events;
    }

    public void setModels(List<KoZnaZnaQuestion> models) {
        questions = models;
        // nextQuestion increments first, so a saved position steps back one to show the same
        // question again: 2 becomes 1, then 2. A value of -1 starts at question 0.
        if (questionIndex != -1)
            questionIndex--;

        nextQuestion();
    }
}
