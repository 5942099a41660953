/*
 * Reads and writes LessonV1, a wrapper carrying an id, type strings and one slot for each of seven
 * lesson kinds. Each slot's value is parsed and written by that kind's own mapper, so the nested
 * JSON shape is defined there. There is no parent fallback: parseField ignores keys it does not
 * list, and the loop in parse then skips their values. Nothing here compares _subType with the
 * filled slots, so any number of slots can be set at once.
 */
package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LessonV1$$JsonObjectMapper extends JsonMapper<LessonV1>
{
	/**
	 * The seven nested mappers are looked up once when the class loads and reused for every call.
	 */
	private static final JsonMapper<LessonGraphicV1> GRAPHIC_V1_MAPPER = LoganSquare.mapperFor(LessonGraphicV1.class);
	private static final JsonMapper<LessonArticleV1> ARTICLE_V1_MAPPER = LoganSquare.mapperFor(LessonArticleV1.class);
	private static final JsonMapper<LessonSecondV1> SECOND_V1_MAPPER = LoganSquare.mapperFor(LessonSecondV1.class);
	private static final JsonMapper<LessonHtmlV1> HTML_V1_MAPPER = LoganSquare.mapperFor(LessonHtmlV1.class);
	private static final JsonMapper<LessonPdfV1> PDF_V1_MAPPER = LoganSquare.mapperFor(LessonPdfV1.class);
	private static final JsonMapper<LessonAudioV1> AUDIO_V1_MAPPER = LoganSquare.mapperFor(LessonAudioV1.class);
	private static final JsonMapper<LessonVideoV1> VIDEO_V1_MAPPER = LoganSquare.mapperFor(LessonVideoV1.class);

	@Override
	public LessonV1 parse(JsonParser jsonParser) throws IOException
	{
		LessonV1 instance = new LessonV1();
		if (jsonParser.getCurrentToken() == null)
		{
			jsonParser.nextToken();
		}
		// A value that is not an object, such as JSON null, is skipped and gives null.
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
			// For a key parseField ignores, the value is still current here, so an unknown
			// {"extra": {"a": 1}} is passed over whole.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(LessonV1 instance, String fieldName, JsonParser jsonParser) throws IOException
	{
		// The three string keys take the value's text via getValueAsString, and JSON null or a
		// nested object gives null.
		if ("_id".equals(fieldName))
		{
			instance._id = jsonParser.getValueAsString(null);
		}
		else if ("_subType".equals(fieldName))
		{
			instance._subType = jsonParser.getValueAsString(null);
		}
		else if ("_type".equals(fieldName))
		{
			instance._type = jsonParser.getValueAsString(null);
		}
		else if ("tplLessonArticleV1".equals(fieldName))
		{
			// Nested mappers return null for non-objects, so "tplLessonArticleV1": null leaves the
			// slot null.
			instance.tplLessonArticleV1 = ARTICLE_V1_MAPPER.parse(jsonParser);
		}
		else if ("tplLessonAudioV1".equals(fieldName))
		{
			instance.tplLessonAudioV1 = AUDIO_V1_MAPPER.parse(jsonParser);
		}
		else if ("tplLessonGraphicV1".equals(fieldName))
		{
			instance.tplLessonGraphicV1 = GRAPHIC_V1_MAPPER.parse(jsonParser);
		}
		else if ("tplLessonHtmlV1".equals(fieldName))
		{
			instance.tplLessonHtmlV1 = HTML_V1_MAPPER.parse(jsonParser);
		}
		else if ("tplLessonPdfV1".equals(fieldName))
		{
			instance.tplLessonPdfV1 = PDF_V1_MAPPER.parse(jsonParser);
		}
		else if ("tplLessonSecondV1".equals(fieldName))
		{
			instance.tplLessonSecondV1 = SECOND_V1_MAPPER.parse(jsonParser);
		}
		else if ("tplLessonVideoV1".equals(fieldName))
		{
			instance.tplLessonVideoV1 = VIDEO_V1_MAPPER.parse(jsonParser);
		}
	}

	@Override
	public void serialize(LessonV1 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
	{
		// When false only the keys are emitted, letting a caller write them into an object it has
		// already opened.
		if (writeStartAndEnd)
		{
			jsonGenerator.writeStartObject();
		}
		if (object._id != null)
		{
			jsonGenerator.writeStringField("_id", object._id);
		}
		if (object._subType != null)
		{
			jsonGenerator.writeStringField("_subType", object._subType);
		}
		if (object._type != null)
		{
			jsonGenerator.writeStringField("_type", object._type);
		}
		// Only non-null slots are written, each as a full nested object because true is passed for
		// writeStartAndEnd.
		if (object.tplLessonArticleV1 != null)
		{
			jsonGenerator.writeFieldName("tplLessonArticleV1");
			ARTICLE_V1_MAPPER.serialize(object.tplLessonArticleV1, jsonGenerator, true);
		}
		if (object.tplLessonAudioV1 != null)
		{
			jsonGenerator.writeFieldName("tplLessonAudioV1");
			AUDIO_V1_MAPPER.serialize(object.tplLessonAudioV1, jsonGenerator, true);
		}
		if (object.tplLessonGraphicV1 != null)
		{
			jsonGenerator.writeFieldName("tplLessonGraphicV1");
			GRAPHIC_V1_MAPPER.serialize(object.tplLessonGraphicV1, jsonGenerator, true);
		}
		if (object.tplLessonHtmlV1 != null)
		{
			jsonGenerator.writeFieldName("tplLessonHtmlV1");
			HTML_V1_MAPPER.serialize(object.tplLessonHtmlV1, jsonGenerator, true);
		}
		if (object.tplLessonPdfV1 != null)
		{
			jsonGenerator.writeFieldName("tplLessonPdfV1");
			PDF_V1_MAPPER.serialize(object.tplLessonPdfV1, jsonGenerator, true);
		}
		if (object.tplLessonSecondV1 != null)
		{
			jsonGenerator.writeFieldName("tplLessonSecondV1");
			SECOND_V1_MAPPER.serialize(object.tplLessonSecondV1, jsonGenerator, true);
		}
		if (object.tplLessonVideoV1 != null)
		{
			jsonGenerator.writeFieldName("tplLessonVideoV1");
			VIDEO_V1_MAPPER.serialize(object.tplLessonVideoV1, jsonGenerator, true);
		}
		if (writeStartAndEnd)
		{
			jsonGenerator.writeEndObject();
		}
	}
}
