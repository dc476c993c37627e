// Test data: breaks the interface that CheckTest requires of it in five places.
public class Faulty implements Runnable, Cloneable
{
    public int count;

    protected Faulty(int n)
    {
    }

    public Faulty(int[][] a, String s)
    {
    }

    public void run()
    {
    }

    public long size()
    {
	return count;
    }

    public String[] names()
    {
	return null;
    }

    public Faulty[] all(java.util.List l)
    {
	return null;
    }
}
