package c.b;

/**
 * Stand-in for the payment SDK's result listener.
 */
public interface PListener {
    void orderId(String orderId);

    void succeed();

    void fail(int code, String reason);

    void unknow();
}
