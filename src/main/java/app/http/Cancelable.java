package app.http;

/**
 * 取消接口
 */
public interface Cancelable {
    /**
     * Cancel an operation and check whether it has been cancelled.
     */
    void cancel();
    boolean isCanceled();

    /**
     * Whether the operation has ended: completed, failed or cancelled.
     */
    boolean isFinished();
}
