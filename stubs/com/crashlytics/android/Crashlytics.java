// Stand-in for the Crashlytics crash-reporting kit: it reports nothing and brings Answers along.
package com.crashlytics.android;

import com.crashlytics.android.answers.Answers;

public class Crashlytics {
    public final Answers answers = new Answers();
}
