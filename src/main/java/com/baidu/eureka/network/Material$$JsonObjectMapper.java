package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.c_2;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Standalone mapper with no parent, so keys not listed in parseField are ignored.
 */
public final class Material$$JsonObjectMapper extends c_2<Material>
{
	@Override
	public Material parse(JsonParser jsonParser) throws IOException
	{
		Material instance = new Material();
		if (jsonParser.m() == null)
		{
			jsonParser.W();
		}
		// Anything that is not an object returns null rather than an empty instance.
		if (jsonParser.m() != JsonToken.START_OBJECT)
		{
			jsonParser.aa();
			return null;
		}
		while (jsonParser.W() != JsonToken.END_OBJECT)
		{
			String fieldName = jsonParser.l();
			jsonParser.W();
			parseField(instance, fieldName, jsonParser);
			jsonParser.aa();
		}
		return instance;
	}

	@Override
	public void parseField(Material instance, String fieldName, JsonParser jsonParser) throws IOException
	{
		if ("_id".equals(fieldName))
		{
			instance._id = jsonParser.b((String) null);
		}
		else if ("_type".equals(fieldName))
		{
			instance._type = jsonParser.b((String) null);
		}
		else if ("height".equals(fieldName))
		{
			instance.height = jsonParser.M();
		}
		else if ("picId".equals(fieldName))
		{
			instance.picId = jsonParser.b((String) null);
		}
		else if ("picSrc".equals(fieldName))
		{
			instance.picSrc = jsonParser.b((String) null);
		}
		else if ("url".equals(fieldName))
		{
			instance.url = jsonParser.b((String) null);
		}
		else if ("width".equals(fieldName))
		{
			instance.width = jsonParser.M();
		}
	}

	@Override
	public void serialize(Material object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
	{
		if (writeStartAndEnd)
		{
			jsonGenerator.u();
		}
		// Null strings are left out of the output.
		if (object._id != null)
		{
			jsonGenerator.a("_id", object._id);
		}
		if (object._type != null)
		{
			jsonGenerator.a("_type", object._type);
		}
		// height and width are always written, so a missing size comes out as 0 and cannot be told
		// apart from a real 0.
		jsonGenerator.a("height", object.height);
		if (object.picId != null)
		{
			jsonGenerator.a("picId", object.picId);
		}
		if (object.picSrc != null)
		{
			jsonGenerator.a("picSrc", object.picSrc);
		}
		if (object.url != null)
		{
			jsonGenerator.a("url", object.url);
		}
		jsonGenerator.a("width", object.width);
		if (writeStartAndEnd)
		{
			jsonGenerator.r();
		}
	}
}
