package app.badge.v4;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Implemented per launcher family; callers pick a provider by matching the current launcher
 * package against getSupportedPackages.
 */
public interface BadgeProvider {

    /**
     * Sets the badge count on the launcher icon of the given component.
     */
    void applyBadge(Context context, ComponentName componentName, int badgeCount) throws BadgeException;

    /**
     * Returns the launcher package names this provider handles.
     */
    List<String> getSupportedPackages();
}
