package condition;

/** A condition the app answers when a component asks whether it holds. */
public interface ConditionCheck {
    boolean check();
}
