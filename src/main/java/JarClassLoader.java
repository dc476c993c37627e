/*
 * Reads the bytes of "<name>.class" from a path relative to the working directory and defines the
 * class from them. loadClass calls it only after the parent loader fails to find the class.
 */
import java.io.FileInputStream;
import java.io.IOException;
import java.security.SecureClassLoader;

public class JarClassLoader extends SecureClassLoader
{
    protected Class findClass(String name) throws ClassNotFoundException
    {
	try (FileInputStream in = new FileInputStream(name + ".class"))
	{
	    // The buffer is sized from available(), and one read call fills it.
	    byte[] classData = new byte[in.available()];
	    in.read(classData);
	    return defineClass(name, classData, 0, classData.length);
	} catch (IOException e)
	{
	    // Any I/O failure, including a missing file, becomes ClassNotFoundException, which check
	    // reports as "Couldn't find".
	    throw new ClassNotFoundException(name);
	}
    }
}
