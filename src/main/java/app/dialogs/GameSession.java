/*
 * The set starts empty and holds each key once, since a HashSet ignores duplicates.
 */
package app.dialogs;

import java.util.HashSet;
import java.util.Set;

/**
 * The table's session: the keys of the requests still waiting for their answer.
 */
public class GameSession {
    public final Set<String> pendingKeys = new HashSet<>();
}
