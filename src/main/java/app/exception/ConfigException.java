package app.exception;

/**
 * Checked exception, so callers must catch it or declare it.
 */
public class ConfigException extends Exception {

    /**
     * 构造函数
     * @param message 错误信息
     */
    public ConfigException(String message) {
        super(message);
    }
}
