/*
 * Stand-in for the OpenFeint SDK: a leaderboard. The scores submitted to each board are kept here
 * by the board's id, in place of the service.
 */
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboard {
    private static final Map<String, List<Long>> boards = new HashMap<>();
    public final String resourceID;

    public Leaderboard(String resourceID) {
        this.resourceID = resourceID;
    }

    public List<Long> scores() {
        return boards.computeIfAbsent(resourceID, id -> new ArrayList<>());
    }
}
