/*
 * Stand-in for the OpenFeint SDK: a score. submitTo adds it to the board and tells whether it is
 * the board's best.
 */
package com.openfeint.api.resource;

import java.util.List;

public class Score {
    public final long score;
    public final String displayText;

    public Score(long score, String displayText) {
        this.score = score;
        this.displayText = displayText;
    }

    public void submitTo(Leaderboard board, SubmitToCB cb) {
        List<Long> scores = board.scores();
        boolean newHighScore = scores.stream().allMatch(s -> s < score);
        scores.add(score);
        cb.onSuccess(newHighScore);
    }

    public abstract static class SubmitToCB {
        public abstract void onSuccess(boolean newHighScore);

        public void onFailure(String exceptionMessage) {
        }
    }
}
