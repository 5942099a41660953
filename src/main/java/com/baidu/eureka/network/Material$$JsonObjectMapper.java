/*
 * Maps Material to and from JSON with LoganSquare's JsonMapper: parse walks one object's keys and
 * hands each value to parseField, and serialize writes the seven fields in alphabetical order. No
 * parent mapper exists, so keys other than the seven are ignored and their values skipped.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Material$$JsonObjectMapper extends JsonMapper<Material>
{
	@Override
	public Material parse(JsonParser jsonParser) throws IOException
	{
		Material instance = new Material();
		if (jsonParser.getCurrentToken() == null)
		{
			jsonParser.nextToken();
		}
		// Anything but an object, JSON null included, is skipped and yields null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
		{
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT)
		{
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Material instance, String fieldName, JsonParser jsonParser) throws IOException
	{
		// Only these seven keys are read; any other key changes nothing and parse skips past its
		// value.
		if ("_id".equals(fieldName))
		{
			instance._id = jsonParser.getValueAsString(null);
		}
		else if ("_type".equals(fieldName))
		{
			instance._type = jsonParser.getValueAsString(null);
		}
		else if ("height".equals(fieldName))
		{
			// A missing height stays 0 and a non-numeric one becomes 0, as getValueAsInt returns 0
			// for values it cannot convert.
			instance.height = jsonParser.getValueAsInt();
		}
		else if ("picId".equals(fieldName))
		{
			instance.picId = jsonParser.getValueAsString(null);
		}
		else if ("picSrc".equals(fieldName))
		{
			instance.picSrc = jsonParser.getValueAsString(null);
		}
		else if ("url".equals(fieldName))
		{
			instance.url = jsonParser.getValueAsString(null);
		}
		else if ("width".equals(fieldName))
		{
			instance.width = jsonParser.getValueAsInt();
		}
	}

	@Override
	public void serialize(Material object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
	{
		if (writeStartAndEnd)
		{
			jsonGenerator.writeStartObject();
		}
		if (object._id != null)
		{
			jsonGenerator.writeStringField("_id", object._id);
		}
		if (object._type != null)
		{
			jsonGenerator.writeStringField("_type", object._type);
		}
		// height and width are written even when 0, while null strings are left out.
		jsonGenerator.writeNumberField("height", object.height);
		if (object.picId != null)
		{
			jsonGenerator.writeStringField("picId", object.picId);
		}
		if (object.picSrc != null)
		{
			jsonGenerator.writeStringField("picSrc", object.picSrc);
		}
		if (object.url != null)
		{
			jsonGenerator.writeStringField("url", object.url);
		}
		jsonGenerator.writeNumberField("width", object.width);
		if (writeStartAndEnd)
		{
			jsonGenerator.writeEndObject();
		}
	}
}
