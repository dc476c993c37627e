/*
 * Holds a class header's name, modifier bits, superclass and interfaces, built either from header
 * text through ParseHeader or from a loaded Class. Building both forms lets equals compare them
 * and lets toString print them in header form. When the header has no "extends", the superclass
 * resolves from "Object".
 */
import java.lang.reflect.Modifier;

public class ClassProp
{
    // Properties:
    private String name;
    private int modifier;
    private Class[] interfaces;
    private Class superclass;

    /**
     * This is filled lazily by toString the first time it is needed and reused afterwards.
     */
    static Class objectClass;

    public ClassProp(int modifier, String name, Class superclass, Class[] interfaces)
    {
	// clear the synchronized (ACC_SUPER) and native bits:
	this.modifier = modifier & ~(Modifier.SYNCHRONIZED | Modifier.NATIVE);
	this.name = name;
	this.superclass = superclass;
	this.interfaces = interfaces;
    }

    public ClassProp(Class c)
    {
	this(c.getModifiers(), c.getName(),
	     c.getSuperclass(), c.getInterfaces());
    }

    public ClassProp(String s)
    {
	this(ParseHeader.namesToModifier(ParseHeader.getClassModifierNames(s)),
	     ParseHeader.getClassName(s),
	     ParseHeader.classForName(ParseHeader.getSuperclassName(s)),
	     ParseHeader.classesForNames(ParseHeader.getInterfaceNames(s)));
    }

    // Convenience method for Class.forName():
    static Class forName(String name)
    {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e)
	{
	    // Turning the checked exception into an Error lets toString call this without a throws
	    // clause.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    public boolean equals(ClassProp p)
    {
	// Equal counts plus the loop below make the interface comparison independent of order: each of
	// this header's interfaces must appear somewhere in p's.
	if (	interfaces.length != p.interfaces.length)
	    return false;
	for (int i = 0; i < interfaces.length; i++)
	{
	    boolean found = false;
	    for (int j = 0; j < interfaces.length; j++)
		if (interfaces[i].equals(p.interfaces[j]))
		    found = true;
	    if (!found)
		return false;
	}
	// The name from a loaded Class is its binary name, so a header name matches only when it is
	// written the same way, for example Rational in the unnamed package.
	return	(name.equals(p.name)) && (modifier == p.modifier) && 
		(superclass.equals(p.superclass));
    }

    public boolean equals(Class c)
    {
	return this.equals(new ClassProp(c));
    }

    public String getName()
    {
	return name;
    }
 
    public static void main(String[] s)
    {
	ClassProp p = new ClassProp(s[0]);
	System.out.println(p.toString());
    }

    public static ClassProp[] makeClassProps(String[] strings)
    {
	ClassProp[] props = new ClassProp[strings.length];
	for (int i = 0; i < strings.length; i++)
	    props[i] = new ClassProp(strings[i]);
	return props;
    }

    public String toString()
    {
	String ret = "";
	ret += Modifier.toString(modifier) + " class " + name;
	// The "extends" clause is printed only when the superclass is not Object.
	if (!superclass.equals(objectClass != null ? objectClass :
	    (objectClass = forName("java.lang.Object"))) )
	    ret += " extends " + ParseHeader.cleanUpTypename(superclass.toString()) + " ";
	if (interfaces.length > 0)
	    ret += " implements ";
	for (int i = 0; i < interfaces.length; i++)
	{
	    ret += ParseHeader.cleanUpTypename(interfaces[i].toString());
	    if (i < interfaces.length-1)
		ret += ", ";
	}
	// trim removes the space left when the modifier string is empty and the space after " extends
	// X " when there are no interfaces.
	return ret.trim();
    }
}
