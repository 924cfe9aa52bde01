package app.frame.event;

/**
 * A session status: a code and the value that goes with it.
 */

public class StatusEvent extends SessionEvent
{
	private int code;
	private Object value;
	
	public StatusEvent(Object source, int code, Object value)
	{
		super(source);
		this.code = code;
		this.value = value;
	}
	
	public int getCode()
	{
		return(code);
	}
	
	public Object getValue()
	{
		return(value);
	}
}
