/*
 * Maps a spinner position to a topic number on the shared MainActivity, optionally charging
 * credits, then asks the activity to apply it. Each selection runs beforeTopicChange, sets
 * selectedTopic in one of fourteen branches, calls the static applyTopic, copies selectedTopic
 * into currentTopic and finally runs afterTopicChange. Position 1 gives topic 1, 2 gives 5, 3
 * gives 7, 4 and 5 give 14, 6 gives 20, 7 gives 21, 8 and 9 give 27, 10 gives 30, 11 gives 31, 12
 * gives 34, 13 gives 35 and 14 gives 38. Any other position, including 0, changes no topic and
 * spends nothing, but still goes through applyTopic and both hooks.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.prirorio.furtherdifferentiation.MainActivity;

public class ModeSelectListener implements AdapterView.OnItemSelectedListener {

    /**
     * The activity whose topic, credit and callback state every selection reads and writes.
     */
    public final MainActivity activity;

    public ModeSelectListener (MainActivity a) {
        this.activity = a;
    }
    /**
     * mode is the adapter position of the chosen item; the trailing id argument is ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int mode, long l) {
        // Runs before any field changes, so the hook still sees the old selectedTopic and credit
        // balance.
        activity.beforeTopicChange();
        // with credits enabled, switching topic costs 10 credits while any are left
        if (mode == 1) {
            if (activity.creditsEnabled) {
                // The guard is credits > 0, not credits >= 10: a balance of 5 passes, drops to -5,
                // and the next paid selection then goes to onCreditsExhausted.
                if (activity.credits > 0) {
                    activity.selectedTopic = 1;
                    activity.credits -= 10;
                    activity.onCreditsSpent();
                } else {
                    // On refusal selectedTopic is left unchanged, so the code after the branches
                    // reapplies the previous topic instead of the requested one.
                    activity.onCreditsExhausted();
                }
            } else {
                // Without credits the topic changes with no charge and no onCreditsSpent call.
                activity.selectedTopic = 1;
            }
        }

        if (mode == 2) {
            if (activity.creditsEnabled) {
                if (activity.credits > 0) {
                    activity.selectedTopic = 5;
                    activity.credits -= 10;
                    activity.onCreditsSpent();
                } else {
                    activity.onCreditsExhausted();
                }
            } else {
                activity.selectedTopic = 5;
            }
        }

        if (mode == 3) {
            if (activity.creditsEnabled) {
                if (activity.credits > 0) {
                    activity.selectedTopic = 7;
                    activity.credits -= 10;
                    activity.onCreditsSpent();
                } else {
                    activity.onCreditsExhausted();
                }
            } else {
                activity.selectedTopic = 7;
            }
        }
        if (mode == 4) {
            if (activity.creditsEnabled) {
                if (activity.credits > 0) {
                    activity.selectedTopic = 14;
                    activity.credits -= 10;
                    activity.onCreditsSpent();
                } else {
                    activity.onCreditsExhausted();
                }
            } else {
                activity.selectedTopic = 14;
            }
        }
        // Positions 4 and 5 both select topic 14, and each still charges its own 10 credits when
        // credits are on.
        if (mode == 5) {
            if (activity.creditsEnabled) {
                if (activity.credits > 0) {
                    activity.selectedTopic = 14;
                    activity.credits -= 10;
                    activity.onCreditsSpent();
                } else {
                    activity.onCreditsExhausted();
                }
            } else {
                activity.selectedTopic = 14;
            }
        }
        if (mode == 6) {
            if (activity.creditsEnabled) {
                if (activity.credits > 0) {
                    activity.selectedTopic = 20;
                    activity.credits -= 10;
                    activity.onCreditsSpent();
                } else {
                    activity.onCreditsExhausted();
                }
            } else {
                activity.selectedTopic = 20;
            }
        }
        if (mode == 7) {
            if (activity.creditsEnabled) {
                if (activity.credits > 0) {
                    activity.selectedTopic = 21;
                    activity.credits -= 10;
                    activity.onCreditsSpent();
                } else {
                    activity.onCreditsExhausted();
                }
            } else {
                activity.selectedTopic = 21;
            }
        }
        if (mode == 8) {
            if (activity.creditsEnabled) {
                if (activity.credits > 0) {
                    activity.selectedTopic = 27;
                    activity.credits -= 10;
                    activity.onCreditsSpent();
                } else {
                    activity.onCreditsExhausted();
                }
            } else {
                activity.selectedTopic = 27;
            }
        }
        // Positions 8 and 9 both lead to topic 27.
        if (mode == 9) {
            if (activity.creditsEnabled) {
                if (activity.credits > 0) {
                    activity.selectedTopic = 27;
                    activity.credits -= 10;
                    activity.onCreditsSpent();
                } else {
                    activity.onCreditsExhausted();
                }
            } else {
                activity.selectedTopic = 27;
            }
        }
        if (mode == 10) {
            if (activity.creditsEnabled) {
                if (activity.credits > 0) {
                    activity.selectedTopic = 30;
                    activity.credits -= 10;
                    activity.onCreditsSpent();
                } else {
                    activity.onCreditsExhausted();
                }
            } else {
                activity.selectedTopic = 30;
            }
        }
        if (mode == 11) {
            if (activity.creditsEnabled) {
                if (activity.credits > 0) {
                    activity.selectedTopic = 31;
                    activity.credits -= 10;
                    activity.onCreditsSpent();
                } else {
                    activity.onCreditsExhausted();
                }
            } else {
                activity.selectedTopic = 31;
            }
        }
        if (mode == 12) {
            if (activity.creditsEnabled) {
                if (activity.credits > 0) {
                    activity.selectedTopic = 34;
                    activity.credits -= 10;
                    activity.onCreditsSpent();
                } else {
                    activity.onCreditsExhausted();
                }
            } else {
                activity.selectedTopic = 34;
            }
        }
        if (mode == 13) {
            if (activity.creditsEnabled) {
                if (activity.credits > 0) {
                    activity.selectedTopic = 35;
                    activity.credits -= 10;
                    activity.onCreditsSpent();
                } else {
                    activity.onCreditsExhausted();
                }
            } else {
                activity.selectedTopic = 35;
            }
        }
        // Position 14 is the last mapped one; higher positions fall through every branch.
        if (mode == 14) {
            if (activity.creditsEnabled) {
                if (activity.credits > 0) {
                    activity.selectedTopic = 38;
                    activity.credits -= 10;
                    activity.onCreditsSpent();
                } else {
                    activity.onCreditsExhausted();
                }
            } else {
                activity.selectedTopic = 38;
            }
        }
        // applyTopic runs while currentTopic still holds the previous topic; currentTopic is only
        // updated on the next line.
        MainActivity.applyTopic(activity);
        activity.currentTopic = activity.selectedTopic;
        // afterTopicChange runs last, once selectedTopic and currentTopic agree.
        activity.afterTopicChange();
    }

    /**
     * Clearing the selection does nothing, so the last applied topic stays in effect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
