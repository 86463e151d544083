/*
 * Parses a dotted field path with an optional ":n" set index into its parts. The constructor does
 * all the work and the getters return its results.
 */
package syravio.core.mappers.database;

import syravio.core.ExceptionHandler;

public class FieldPathMap
{
	private String fieldPath;
	private String[] splitedPath;
	private String headPath;
	private String tailPath;
	private String rootField;
	private String lastField;
	/**
	 * Stays 1 when the path has no ":n" suffix.
	 */
	private int setIndex = 1;
	private int length;

	public FieldPathMap(String fieldPath)
	{
		try
		{
			String[] splitedSet = fieldPath.split(":");
			// Only a single colon counts as a set index; with more colons the whole string is
			// split on dots unchanged.
			if (splitedSet.length == 2)
			{
				fieldPath = splitedSet[0];
				this.setIndex = Integer.parseInt(splitedSet[1]);
			}

			this.fieldPath = fieldPath;
			this.splitedPath = fieldPath.split("\\.");

			this.length = this.splitedPath.length;

			this.rootField = this.splitedPath[0];
			this.lastField = this.splitedPath[(this.length - 1)];

			// Head and tail differ from root and last only for three-part paths: "a.b.c" gives
			// head "a.b" and tail "b.c", while "a.b" gives head "a" and tail "b".
			if (this.length == 3)
			{
				this.headPath = (rootField + "." + this.splitedPath[1]);
				this.tailPath = (this.splitedPath[1] + "." + this.lastField);
			}
			else
			{
				this.headPath = rootField;
				this.tailPath = lastField;
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
			throw new IllegalArgumentException("Invalid field path: " + fieldPath, e);
		}
	}

	public String getFieldPath()
	{
		return this.fieldPath;
	}

	public String[] getSplitedPath()
	{
		return this.splitedPath;
	}

	public String getHeadPath()
	{
		return this.headPath;
	}

	public String getTailPath()
	{
		return this.tailPath;
	}

	public String getRootField()
	{
		return this.rootField;
	}

	public String getLastField()
	{
		return this.lastField;
	}

	public int getSetIndex()
	{
		return this.setIndex;
	}

	public int getLength()
	{
		return this.length;
	}
}
