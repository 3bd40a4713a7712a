package app.toast.handler;

/**
 * Decides whether a message may be shown and then shows it.
 */
public abstract class MessageHandler {

	/**
	 * 判断某条消息是否允许被显示
	 *
	 * @param message 消息内容
	 * @return 是否允许此条消息被显示 true，允许被显示；false，不允许被显示
	 */
	public abstract boolean isAllowed(String message);

	/**
	 * 真正进行显示操作的方法
	 *
	 * @param message 消息内容
	 */
	public abstract void show(String message);

}
