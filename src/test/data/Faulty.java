// Test data: breaks the interface that CheckTest requires of it in five places.
public class Faulty implements Runnable, Cloneable
{
    public int count;

    protected Faulty(int n)
    {
    }

    public void run()
    {
    }

    public long size()
    {
	return count;
    }
}
