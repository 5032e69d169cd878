/*
 * Immutable message: the flag is fixed at construction, so the same instance reaches every
 * subscriber unchanged.
 */
package cn.braletor.ott.eventBean;

/**
 * Posted on EventBus when a phone is bound (true) or unbound (false).
 */
public class MultiScreenBindEvent
{
	private final boolean bind;

	public MultiScreenBindEvent( boolean bind )
	{
		this.bind = bind;
	}

	public boolean isBind()
	{
		return bind;
	}
}
